package firstopen.splash

import ad.preload.PreloadManager2
import ad.preload.PreloadQueue
import ads.mediation.MediationAdConfig
import ads.nativead.AdLoadConfig
import ads.nativead.DeferredProvider
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.ads.NativePrepare
import app.interstitial.NativeAdCache
import app.purchase.BillingManager
import app.session.toAdUnitId
import flow.AppFlow
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.facebook.applinks.b_2
import kotlin.LazyThreadSafetyMode
import settings.AdPlacementKeys
import settings.AdSettings

/*
 * SplashAdLauncher.launchOrNext, moved here unchanged: it needs the interstitial-native screen and
 * its cache, which are not in the build.
 */
object SplashAdLauncherOtherBranches {

    /**
     * onNextAction runs directly when the placement is disabled or no load config can be built;
     * otherwise it runs through NextActionCallback.
     */
    @JvmStatic
    fun launchOrNext(activity: ComponentActivity, onNextAction: DeferredProvider) {
        if (!AdSettings.remoteConfig.isAdEnabled(AdPlacementKeys.prepareNativeAd)) {
            onNextAction.invoke()
            return
        }

        val adConfig = activity.intent.getParcelableExtra<FOTemplateAdConfig>("FOTemplateAdConfig")
        // Lookup order is splash native, then onboarding primary, then secondary, then
        // "native_prepare".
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

        // Nothing cached, so a load config is built from the intent and the ad activity loads it;
        // without an intent config the flow just moves on.
        if (prepare == null) {
            var nativePrepareConfig = adConfig?.let {
                val onboardingConfig = it.onboardingAdConfig.prepareAdConfig().nativeConfig
                val nativePrepare = NativePrepare(onboardingConfig)
                val layoutId = R.layout.fo_prepare_native_ad_layout
                val adUnitId = nativePrepare.toAdUnitId()
                // Double and Triple unit ids go through MediationAdConfig with two ids; Single
                // uses a plain AdLoadConfig.
                when (adUnitId) {
                    is AdUnitId.AdUnitIdSingle -> AdLoadConfig(adUnitId.id, nativePrepare.isEnabled(), false, layoutId)
                    is AdUnitId.AdUnitIdDouble -> MediationAdConfig(adUnitId.id1, adUnitId.id2, nativePrepare.isEnabled(), false, layoutId)
                    is AdUnitId.AdUnitIdTriple -> MediationAdConfig(adUnitId.id2, adUnitId.id3, nativePrepare.isEnabled(), false, layoutId)
                }
            }

            if (nativePrepareConfig != null) {
                val clazz = AppFlow.nativeAdActivityClass
                val callback = NextActionCallback(onNextAction, 0)
                val cachedAds = NativeAdCache.cachedAds
                // Existing entries are kept, so a config or callback registered earlier under
                // "native_prepare" wins over this one.
                if (cachedAds["native_prepare"] == null) {
                    cachedAds["native_prepare"] = nativePrepareConfig
                }
                val callbacks = NativeAdCache.callbacks
                if (callbacks["native_prepare"] == null) {
                    callbacks["native_prepare"] = callback
                }
                b_2.q(activity, clazz, "native_prepare", callback)
            } else {
                onNextAction.invoke()
            }
            return
        }

        val callback = NextActionCallback(onNextAction, 1)
        val prepareConfig = AdLoadConfig(prepare.nativeAd.adUnitId, R.layout.fo_prepare_native_ad_layout, true, false)
        val cachedAds = NativeAdCache.cachedAds
        if (!cachedAds.containsKey("native_prepare")) {
            cachedAds["native_prepare"] = prepareConfig
        }

        // The polled ad is queued under "native_prepare" only when no preload is running for that
        // key, and the queue is created on first use.
        if (!cacheHolder.isPreloadActive("native_prepare")) {
            val queues = cacheHolder.queues
            var queue = queues["native_prepare"]
            if (queue == null) {
                queue = PreloadQueue("native_prepare")
                queues["native_prepare"] = queue
            }
            queue.results.add(prepare)
        }

        val clazz = AppFlow.nativeAdActivityClass
        // With a pending purchase, or a config that cannot show, the ad is skipped and the flow
        // continues through the callback.
        if (!BillingManager.getInstance().hasPending) {
            val nativeAdConfig = cachedAds["native_prepare"]

            if (nativeAdConfig != null && nativeAdConfig.canShow()) {
                b_2.q(activity, clazz, "native_prepare", callback)
            } else {
                callback.onNextAction()
            }
        } else {
            callback.onNextAction()
        }
    }

}
