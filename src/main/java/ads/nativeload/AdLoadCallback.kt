package ads.nativeload

import ads.request.AdLoadRequest

/**
 * A request that may take the ad preloaded for the slot. DEFAULT and DUMMY name this same request.
 */
object AdLoadCallback : AdLoadRequest {
    @JvmField
    val DEFAULT = this

    @JvmField
    val DUMMY = this
}
