package com.galsavel.chatai.ad

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.galsavel.chatai.AppResources

/**
 * The natives of the first-open flow that SplashActivity configures: the two language steps, the
 * three onboarding pages and the two full-screen onboarding pages. Each is preloaded under its placement's name, where the flow's screens look for it.
 */
object AdConfigManager {
    private fun native(preloadKey: String, layoutId: Int) = NativeConfig(
        AdUnitId.AdUnitIdDouble("ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000001"),
        layoutId,
        AppResources.layout.layout_native_meta,
        preloadKey
    )

    val LFO1 = native("NativeLanguage1", AppResources.layout.layout_native_medium)
    val LFO2 = native("NativeLanguage2", AppResources.layout.layout_native_medium)
    val Onboarding1 = native("Onboarding1", AppResources.layout.layout_native_medium)
    val Onboarding2 = native("Onboarding2", AppResources.layout.layout_native_medium)
    val Onboarding3 = native("Onboarding3", AppResources.layout.layout_native_medium)
    val OnboardingFullScreen1 = native("OnboardingFullScreen1", AppResources.layout.ad_native_free_size)
    val OnboardingFullScreen2 = native("OnboardingFullScreen2", AppResources.layout.ad_native_free_size)
}
