package ad.preload

/**
 * Whether a slot's preloaded ad has arrived.
 */
class AdCacheRecord {
    var loaded = false
}
