package preload

/**
 * Whether a banner slot refills its preload queue once it has shown the queued banner, and how
 * many banners one refill loads.
 */
class PreloadOption(val enable: Boolean = true, val count: Int = 1)
