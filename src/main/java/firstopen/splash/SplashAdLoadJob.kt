package firstopen.splash

import androidx.activity.ComponentActivity
import ads.nativead.AdLoadConfig
import app.ads.loader.InterstitialAdLoader2
import com.ads.control.ads.AdUnit
import settings.AdSettings
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SplashAdLoadJob(
    private val loadOrder: FullScreenCallback,
    private val activity: ComponentActivity,
    private val adUnit: AdUnit,
    private val nativeAdUnit: AdUnit,
    private val adRegistry: AdLoadConfig,
    private val targetClass: Class<*>
) {
    /**
     * Both loads run at the same time; loadOrder only decides which result is awaited first and
     * wins when it is non-null.
     */
    suspend fun run(): Any? = coroutineScope {
        val deferredInterstitial =
            async { loadInterSplash(activity, nativeAdUnit) }
        deferredInterstitial.start()

        val deferredNative =
            async { loadNativeSplash(activity, adRegistry, targetClass) }
        deferredNative.start()

        when (loadOrder) {
            FullScreenCallback.INTERSTITIAL_FIRST -> {
                val interResult = deferredInterstitial.await() as InterSplashResult?
                if (interResult != null) {
                    // The other load is cancelled only once the preferred one succeeds; a null
                    // preferred result still awaits the other.
                    deferredNative.cancel()
                    return@coroutineScope interResult
                }
                val nativeResult = deferredNative.await() as NativeSplashResult?
                if (nativeResult != null) {
                    return@coroutineScope nativeResult
                }
            }
            FullScreenCallback.NATIVE_FIRST -> {
                val nativeResult = deferredNative.await() as NativeSplashResult?
                if (nativeResult != null) {
                    deferredInterstitial.cancel()
                    return@coroutineScope nativeResult
                }
                val interResult = deferredInterstitial.await() as InterSplashResult?
                if (interResult != null) {
                    return@coroutineScope interResult
                }
            }
            else -> return@coroutineScope null
        }
        // Neither preloaded ad is available: request the interstitial directly
        val loadResult = InterstitialAdLoader2.requestAd(
            activity,
            adUnit,
            AdSettings.getTimeout()
        ).getOrNull()
        // getOrNull turns a failed direct request into null, so run returns null when all three
        // sources come up empty.
        return@coroutineScope loadResult?.let { InterSplashResult(it) }
    }


}
