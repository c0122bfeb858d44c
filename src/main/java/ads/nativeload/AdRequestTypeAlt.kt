package ads.nativeload

import ads.request.AdLoadRequest

/**
 * A reload request: it takes a preloaded ad only once the cache record is loaded.
 */
enum class AdRequestTypeAlt : AdLoadRequest {
    NONE
}
