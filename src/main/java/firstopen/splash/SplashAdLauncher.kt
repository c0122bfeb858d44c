package firstopen.splash

import ad.preload.PreloadManager2
import androidx.fragment.app.FragmentActivity
import app.ads.NativePrepare
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import kotlin.LazyThreadSafetyMode
import config.AdPlacementKeys
import settings.AdSettings

/**
 * Loads and shows the native ad kept under the "native_prepare" key, reusing a splash or
 * onboarding native when one is already cached.
 */
object SplashAdLauncher {

    @JvmField
    val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SplashLazyInitializer(0))

    /**
     * Preloads only when the intent carries a FOTemplateAdConfig, the placement is enabled
     * remotely and no splash or onboarding native is cached, since launchOrNext looks for those
     * before "native_prepare".
     */
    @JvmStatic
    fun launchIfNeeded(activity: FragmentActivity) {
        val adConfig = activity.intent.getParcelableExtra<FOTemplateAdConfig>("FOTemplateAdConfig")
        if (adConfig == null) return
        if (!AdSettings.remoteConfig.isAdEnabled(AdPlacementKeys.prepareNativeAd)) return
        val cacheHolder = PreloadManager2.getManager()
        if (cacheHolder.hasAds("interstitial_native_splash")) return

        val onboardingAdConfig = adConfig.onboardingAdConfig
        // Only OnboardingAdConfig exposes primary and secondary ads; other config types skip this
        // check and preload straight away.
        val onboarding = onboardingAdConfig as? OnboardingAdConfig
        if (onboarding != null) {
            val manager = cacheHolder
            if (manager.hasAds(onboarding.onboardingFullScreen1.nativeConfig.preloadKey) ||
                cacheHolder.hasAds(onboarding.onboardingFullScreen2.nativeConfig.preloadKey)
            ) return
        }

        // Carrega o prepare
        AdLoader.preloadNativeAd(
            cacheHolder,
            activity,
            NativePrepare(onboardingAdConfig.prepareAdConfig().nativeConfig)
        )
    }

    // launchOrNext, which shows the prepared native through the interstitial-native screen, stands in
    // SplashAdLauncherOtherBranches.kt, outside the build with that screen.
}
