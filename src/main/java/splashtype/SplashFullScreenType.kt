package splashtype

import ads.nativead.AdLoadConfig
import com.elrino.firstopen.core.ads.AdUnitId

/**
 * What the splash shows full screen before the flow goes on: an interstitial, an interstitial
 * together with a full-screen native, or nothing.
 */
sealed class SplashFullScreenType {
    /** The interstitial's units, when this type shows one. */
    open fun interstitialAdUnit(): AdUnitId? = null

    /** The full-screen native's config, when this type shows one. */
    open fun nativeAdConfig(): AdLoadConfig? = null
}

data class SplashFullScreenAdUnitType(val adUnitId: AdUnitId) : SplashFullScreenType() {
    override fun interstitialAdUnit(): AdUnitId = adUnitId
}

/**
 * nativeAdResId, when given, is the layout the native is shown in.
 */
data class SplashFullScreenNativeType(
    val adUnitInterstitial: AdUnitId,
    val nativeConfig: AdLoadConfig,
    val nativeAdResId: Int?
) : SplashFullScreenType() {
    override fun interstitialAdUnit(): AdUnitId = adUnitInterstitial

    override fun nativeAdConfig(): AdLoadConfig = nativeConfig
}

object SplashFullScreenNone : SplashFullScreenType()
