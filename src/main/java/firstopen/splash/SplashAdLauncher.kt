/*
 * Preloads a native "prepare" ad at splash time, and when the splash ends it shows a cached or
 * newly configured native ad before running the caller's next action. Both entry points read the
 * FOTemplateAdConfig intent extra and the prepareNativeAd remote-config flag. They share the
 * PreloadManager2 cache and the NativeAdCache maps, keyed by native_prepare. launchOrNext either
 * opens AppFlow.nativeAdActivityClass or calls the next action directly.
 */
package firstopen.splash

import ad.preload.PreloadManager2
import ad.preload.Preloader
import ads.mediation.MediationAdConfig
import ads.nativead.AdLoadConfig
import ads.nativead.DeferredProvider
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.ads.NativePrepare
import app.interstitial.NativeAdCache
import app.purchase.BillingManager
import flow.AppFlow
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import kotlin.LazyThreadSafetyMode
import config.AdPlacementKeys
import settings.AdSettings

object SplashAdLauncher {

    @JvmField
    val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SplashLazyInitializer(0))

    @JvmStatic
    fun launchIfNeeded(activity: FragmentActivity) {
        val adConfig = activity.intent.getParcelableExtra<FOTemplateAdConfig>("FOTemplateAdConfig")
        if (adConfig == null) return
        if (!AdSettings.remoteConfig.isAdEnabled(AdPlacementKeys.prepareNativeAd)) return
        val cacheHolder = PreloadManager2.getManager()
        if (cacheHolder.hasAds("interstitial_native_splash")) return

        val onboardingAdConfig = adConfig.onboardingAdConfig
        val onboarding = onboardingAdConfig as? OnboardingAdConfig
        if (onboarding != null) {
            val manager = cacheHolder
            // These two keys are checked only when the onboarding config is an OnboardingAdConfig;
            // for any other type the preload goes ahead.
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


    @JvmStatic
    fun launchOrNext(activity: ComponentActivity, onNextAction: DeferredProvider) {
        // When the placement is off, the next action runs at once and no cache is touched.
        if (!AdSettings.remoteConfig.isAdEnabled(AdPlacementKeys.prepareNativeAd)) {
            onNextAction.invoke()
            return
        }

        val adConfig = activity.intent.getParcelableExtra<FOTemplateAdConfig>("FOTemplateAdConfig")
        // Lookup order is the splash interstitial native first, then onboarding full-screen 1 and
        // 2 (only with an OnboardingAdConfig), then native_prepare; the first non-null poll wins
        // and later keys are not polled.
        val cacheHolder = PreloadManager2.getManager()
        // Reaproveita um nativo já pré-carregado, se houver
        val prepare = cacheHolder.pollAd("interstitial_native_splash")
            ?: run {
                (adConfig?.onboardingAdConfig as? OnboardingAdConfig)?.let { onboarding ->
                    cacheHolder.pollAd(onboarding.onboardingFullScreen1.nativeConfig.preloadKey)
                        ?: cacheHolder.pollAd(onboarding.onboardingFullScreen2.nativeConfig.preloadKey)
                }
            }
            ?: cacheHolder.pollAd("native_prepare")

        // With nothing cached, a load config is built from the prepare ad unit kind. For example,
        // an AdUnitIdTriple gives MediationAdConfig(adUnitHighFloor2 id, adUnitAllPrice id, ...),
        // while an AdUnitIdSingle loads only the all-price unit. Without the intent extra the
        // config is null and the next action runs directly.
        if (prepare == null) {
            var nativePrepareConfig = adConfig?.let {
                val onboardingConfig = it.onboardingAdConfig.prepareAdConfig().nativeConfig
                val nativePrepare = NativePrepare(onboardingConfig)
                val layoutId = R.layout.fo_prepare_native_ad_layout
                val adUnitId = nativePrepare.adUnitId
                when (adUnitId) {
                    is AdUnitId.AdUnitIdSingle -> AdLoadConfig(adUnitId.adUnitAllPrice, nativePrepare.isShowAllowed, false, layoutId)
                    is AdUnitId.AdUnitIdDouble -> MediationAdConfig(adUnitId.adUnitHighFloor.adUnitId, adUnitId.adUnitAllPrice.adUnitId, nativePrepare.isShowAllowed, false, layoutId)
                    is AdUnitId.AdUnitIdTriple -> MediationAdConfig(adUnitId.adUnitHighFloor2.adUnitId, adUnitId.adUnitAllPrice.adUnitId, nativePrepare.isShowAllowed, false, layoutId)
                }
            }

            if (nativePrepareConfig != null) {
                val clazz = AppFlow.nativeAdActivityClass
                val callback = NextActionCallback(onNextAction, 0)
                val cachedAds = NativeAdCache.cachedAds
                // Existing entries under native_prepare are kept, so an earlier config or callback
                // takes precedence over the ones built here.
                if (cachedAds["native_prepare"] == null) {
                    cachedAds["native_prepare"] = nativePrepareConfig
                }
                val callbacks = NativeAdCache.pendingAds
                if (callbacks["native_prepare"] == null) {
                    callbacks["native_prepare"] = callback
                }
                NativeAdCache.startAdActivity(activity, clazz, "native_prepare", callback)
            } else {
                onNextAction.invoke()
            }
            return
        }

        val callback = NextActionCallback(onNextAction, 1)
        // The polled ad's unit id becomes the native_prepare config only if no config is
        // registered under that key yet.
        val prepareConfig = AdLoadConfig(prepare.nativeAd.adUnitId, R.layout.fo_prepare_native_ad_layout, true, false)
        val cachedAds = NativeAdCache.cachedAds
        if (!cachedAds.containsKey("native_prepare")) {
            cachedAds["native_prepare"] = prepareConfig
        }

        // Unless a native_prepare preload is already active, the polled ad is appended to that
        // key's Preloader queue, and the queue is created on first use.
        if (!cacheHolder.isPreloadActive("native_prepare")) {
            val queues = cacheHolder.preloads
            var queue = queues["native_prepare"]
            if (queue == null) {
                queue = Preloader("native_prepare")
                queues["native_prepare"] = queue
            }
            queue.queue.add(prepare)
        }

        val clazz = AppFlow.nativeAdActivityClass
        // The ad activity opens only when billing has nothing pending and the registered
        // native_prepare config has autoShow set; that config may be an older entry rather than
        // prepareConfig. Every other case goes straight to the callback's next action.
        if (!BillingManager.getInstance().hasPending) {
            val nativeAdConfig = cachedAds["native_prepare"]

            if (nativeAdConfig != null && nativeAdConfig.autoShow) {
                NativeAdCache.startAdActivity(activity, clazz, "native_prepare", callback)
            } else {
                callback.onNextAction()
            }
        } else {
            callback.onNextAction()
        }
    }
}
