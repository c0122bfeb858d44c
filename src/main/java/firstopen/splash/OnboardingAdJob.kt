/*
 * Loads the onboarding native ads through PreloadManager2 one after another. With a multi-page
 * config it first loads the first page, either by starting a preload and waiting on the
 * "Onboarding1" entry or through NativeAdLoader. It then tries each full-screen slot and, when
 * that slot yields nothing, loads the matching regular slot instead. A single-page config loads
 * only its first ad, and any other config type loads nothing.
 */
package firstopen.splash

import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.elrino.firstopen.template1.OnboardingSingleAdConfig
import com.elrino.firstopen.core.ads.AdLoader
import ad.preload.PreloadManager2
import kotlinx.coroutines.coroutineScope

class OnboardingAdJob(
    private val templateConfig: FOTemplateAdConfig,
    private val useDirectLoad: Boolean,
    private val activity: CoreFirstOpenActivity
) {
    suspend fun run(): Unit = coroutineScope {
        val onboardingAdConfig = templateConfig.onboardingAdConfig
        if (onboardingAdConfig is OnboardingAdConfig) {
            // Both branches wait for the first ad before the later ones are requested. The direct
            // path looks up the fixed key "Onboarding1", while NativeAdLoader looks up the
            // config's placement name.
            if (useDirectLoad) {
                val preloadManager = PreloadManager2.getManager()
                AdLoader.startPreloadFromActivity(preloadManager, activity, onboardingAdConfig.onboarding1)
                val nativeAd1 =
                    preloadManager.preloads["Onboarding1"]
                val waitNativeAd1 = nativeAd1?.waitAndPeekAd()
            } else {
                NativeAdLoader.loadNativeAd(
                    PreloadManager2.getManager(),
                    activity,
                    onboardingAdConfig.onboarding1
                )
            }
            // A missing full-screen ad falls back to the next regular onboarding ad
            val nativeAd3 = NativeAdLoader.loadNativeAd(PreloadManager2.getManager(), activity,  onboardingAdConfig.onboardingFullScreen1)
            // For example, if onboardingFullScreen1 gives null, onboarding2 is loaded in its
            // place; if it gives an ad, onboarding2 is not requested here.
            if (nativeAd3 == null) {
                NativeAdLoader.loadNativeAd(PreloadManager2.getManager(), activity, onboardingAdConfig.onboarding2)
            }
            val nativeAd4 = NativeAdLoader.loadNativeAd(PreloadManager2.getManager(), activity,  onboardingAdConfig.onboardingFullScreen2)
            if (nativeAd4 == null) {
                NativeAdLoader.loadNativeAd(PreloadManager2.getManager(), activity,onboardingAdConfig.onboarding3)
            }
        } else if (onboardingAdConfig is OnboardingSingleAdConfig) {
            NativeAdLoader.loadNativeAd(PreloadManager2.getManager(), activity, onboardingAdConfig.onboarding1)
        }
    }
}
