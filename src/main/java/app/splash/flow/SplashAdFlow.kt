/*
 * Runs the splash screen's ad sequence. It waits for consent, starts the ad SDKs, then waits for
 * the remote fetch and the full-screen ad load. It holds the splash until at least three seconds
 * have passed since start began, then picks a display path by the type of load result:
 * interstitial, app open, native or none. Every ad path gets the same click, impression, next and
 * close callbacks, and start suspends until the activity's deferreds complete.
 */
package app.splash.flow

import ads.AdsManager
import ads.manager.AdsRegistry
import flow.AppFlow
import androidx.lifecycle.lifecycleScope
import app.ads2.AdLoader2
import app.ads2.ShowAdCoroutine
import app.interstitial.NativeAdCache
import com.elrino.firstopen.core.ads.intersnative.SplashInterstitialNativeAdActivity
import com.elrino.firstopen.core.splash.FOCoreSplashActivity
import firstopen.splash.AppOpenSplashResult
import firstopen.splash.FullAdListener
import firstopen.splash.InterSplashResult
import firstopen.splash.LifecycleAdLoadJob
import firstopen.splash.NativeSplashResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashAdFlow(
    private val activity: FOCoreSplashActivity,
) {

    suspend fun start() {
        // Taken before any await, so the consent, SDK and load waits all count toward the three
        // second minimum.
        val createTime = System.currentTimeMillis()

        activity.checkConsentManager.await()
        // SDK initialisation follows the consent await, so no SDK starts before consent checking
        // finishes.
        AdsManager.getInstance().initSdks()

        activity.fetchRemoteDeferred.await()
        activity.afterFetchRemote()

        activity.setupAdResumeApp()

        val splashResult = activity.loadSplashFullScreenDeferred.await()

        // Wait out whatever is left of the 3 second window counted from the start.
        val minEndTime = createTime + 3000
        // If 1200 ms have passed, this gives 1800 ms of delay. If the load took 5000 ms, the
        // negative value clamps to 0 and there is no delay. The upper clamp keeps the delay at
        // 3000 ms or less even if the clock moves backwards.
        val remainingTime = (minEndTime - System.currentTimeMillis())
            .coerceAtLeast(0L)
            .coerceAtMost(3000)

        delay(remainingTime)

        activity.interceptorShowFullScreenAd()
        // When true, the interstitial goes through LifecycleAdLoadJob instead of AdLoader2.
        val isAdFullscreenCanOverlap = activity.run { logicInterSplashInc || isAdFullscreenCanOverlap() }
        // The splash hears each event with the unit of the ad shown.
        val adUnitId = when (splashResult) {
            is InterSplashResult -> splashResult.interstitialAd.adUnitId
            is NativeSplashResult -> splashResult.nativeAd.nativeAd.nativeAd.adUnitId
            else -> null
        }
        // These lambdas capture adUnitId, which is null for app open results and for no result.
        val onAdClick = { activity.onAdFullScreenClick(adUnitId) }
        val onAdImpression = { activity.onAdFullScreenImpression(adUnitId) }
        val onNext = { activity.onAdFullScreenNextAction() }
        val onAdClose = { activity.onAdFullScreenClose(adUnitId) }

        when (splashResult) {

            is InterSplashResult -> {
                val sdkConfig = AdsManager.getInstance().config
                when (sdkConfig) {
                    else -> {
                        if (isAdFullscreenCanOverlap) {
                            val interstitialAd = splashResult.interstitialAd
                                .also { AdsRegistry.getInstance().isFullScreenAdShowing = true }

                            // Launched in the activity's lifecycle scope, so start returns without
                            // waiting for the ad to finish.
                            activity.lifecycleScope.launch { LifecycleAdLoadJob(activity, interstitialAd, onAdClick, onAdImpression, onNext, onAdClose).run() }
                        } else {
                            AdLoader2.showInterstitial(
                                activity,
                                onAdClick,
                                onAdImpression,
                                onNext,
                                onAdClose,
                                splashResult.interstitialAd
                            )
                        }
                        AppFlow.log("showInterstitialAd")
                    }
                }
            }

            is AppOpenSplashResult -> {
                activity.lifecycleScope.launch {
                    ShowAdCoroutine(
                        activity,
                        splashResult.appOpenResult,
                        onAdClick,
                        onAdImpression,
                        onNext,
                        onAdClose
                    )
                }
                AppFlow.log("showAppOpenAd")
            }

            is NativeSplashResult -> {
                val nativeAdCache = NativeAdCache
                // Uses the default native ad activity when the result names no activity class.
                val targetIntent = splashResult.activityClass ?: SplashInterstitialNativeAdActivity::class.java
                // FullAdListener takes close before next, unlike the other show calls.
                val fullAdListener = FullAdListener(
                    onAdClick,
                    onAdImpression,
                    onAdClose,
                    onNext,
                )
                nativeAdCache.show(activity, splashResult.nativeAd, targetIntent, fullAdListener)
            }

            // With no ad loaded, the splash moves straight to its next action.
            null -> onNext.invoke()
        }
    }
}
