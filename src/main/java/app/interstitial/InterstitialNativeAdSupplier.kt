package app.interstitial

import ads.nativead.AdEventListener
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity

// Supplies one of the activity's lazily created values, selected by [kind].
class InterstitialNativeAdSupplier(
    private val activity: InterstitialNativeAdActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Kind 0 yields the preload key, 1 its cached config, anything else the screen's ad listener.
     */
    override fun invoke(): Any? = when (kind) {
        // Throws if the launching intent has no NATIVE_PRELOAD_KEY extra.
        0 -> activity.intent.getStringExtra("NATIVE_PRELOAD_KEY")!!
        1 -> NativeAdCache.cachedAds[activity.keyLazy.value]
        else -> AdEventListener(activity, 6)
    }
}
