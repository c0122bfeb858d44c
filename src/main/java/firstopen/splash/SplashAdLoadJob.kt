/*
 * Races a high-floor splash interstitial against a full-screen native splash and returns the
 * winner under the configured order, as an InterSplashResult or a NativeSplashResult. Both loads
 * run at the same time in one scope. The mode decides which load is awaited first, and a winner
 * cancels the other. If both yield null, a direct interstitial request on the regular unit, using
 * the AdSettings timeout, is the last source.
 */
package firstopen.splash

import androidx.activity.ComponentActivity
import ads.nativead.AdLoadConfig
import app.ads2.AdLoader2
import app.interstitial.NativeAdCache
import com.ads.control.ads.AdUnit
import settings.AdSettings
import kotlinx.coroutines.async
import splashad.InterstitialMixMode
import kotlinx.coroutines.coroutineScope

class SplashAdLoadJob(
    private val loadOrder: InterstitialMixMode,
    private val activity: ComponentActivity,
    private val adUnit: AdUnit,
    private val highFloorAdUnit: AdUnit,
    private val adRegistry: AdLoadConfig,
    private val targetClass: Class<*>
) {
    suspend fun run(): Any? = coroutineScope {
        val deferredInterstitial =
            async { loadInterSplash(activity, highFloorAdUnit) }
        // With the default start mode, async is already running, so from here both loads proceed
        // at the same time.
        deferredInterstitial.start()

        val deferredNative =
            async { loadNativeSplash(activity, adRegistry, targetClass) }
        deferredNative.start()

        // Any other mode returns null without the direct request, and coroutineScope still waits
        // for both running loads to finish before it returns.
        when (loadOrder) {
            InterstitialMixMode.INTER_BEFORE_NATIVE -> {
                // For example, if the interstitial resolves null after the native has already
                // loaded, awaiting the native right after returns that native at once.
                val interResult = deferredInterstitial.await() as InterSplashResult?
                if (interResult != null) {
                    // Cancelling the losing load matters because coroutineScope waits for every
                    // child before it returns, so a load left running would delay the result.
                    deferredNative.cancel()
                    return@coroutineScope interResult
                }
                val nativeResult = deferredNative.await() as NativeSplashResult?
                if (nativeResult != null) {
                    return@coroutineScope nativeResult
                }
            }
            InterstitialMixMode.NATIVE_BEFORE_INTER -> {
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
        val loadResult = AdLoader2.loadAd(
            activity,
            adUnit,
            AdSettings.getTimeout()
        )
        // A failed or timed-out direct request is null, so run returns null when all three
        // sources come up empty.
        return@coroutineScope loadResult?.let { InterSplashResult(it) }
    }


}


/** The splash interstitial from unit, or null when none loads. */
internal suspend fun loadInterSplash(activity: ComponentActivity, unit: AdUnit): InterSplashResult? =
    AdLoader2.loadAd(activity, unit)?.takeIf { it.interstitialAd != null }?.let { InterSplashResult(it) }

/** The splash's full-screen native under "interstitial_native_splash", or null when none loads. */
internal suspend fun loadNativeSplash(
    activity: ComponentActivity,
    config: AdLoadConfig,
    targetClass: Class<*>
): NativeSplashResult? =
    NativeAdCache.loadAd(activity, "interstitial_native_splash", config)?.let { NativeSplashResult(it, targetClass) }
