/*
 * Chooses how the splash full-screen ad is loaded from the kind of SplashFullScreenType requested.
 * SplashFullScreenNone returns null at once. An ad-unit type is loaded through
 * SplashFullScreenLoader. A native type runs a SplashAdLoadJob that pairs interstitial units with
 * the native config and the SplashInterstitialNativeAdActivity screen. Both loading branches time
 * themselves with a monotonic mark and log through AppFlow before returning a result that may be
 * null.
 */
package com.elrino.firstopen.core.ads

import androidx.activity.ComponentActivity
import flow.AppFlow
import com.elrino.firstopen.core.ads.intersnative.SplashInterstitialNativeAdActivity
import firstopen.splash.SplashAdLoadJob
import splashad.InterstitialMixMode
import splashad.SplashFullScreenLoader
import firstopen.splash.InterSplashResult
import firstopen.splash.SplashResult
import splashtype.SplashFullScreenAdUnitType
import splashtype.SplashFullScreenNativeType
import splashtype.SplashFullScreenNone
import splashtype.SplashFullScreenType
import kotlin.time.TimeSource

object FullScreenAdLoader {

    /**
     * Suspends until the chosen loader finishes, so it must be called from a coroutine.
     */
    suspend fun loadAdFullScreen2(
        activity: ComponentActivity,
        fullScreenAdType: SplashFullScreenType,
        fullScreenCallback: InterstitialMixMode
    ): SplashResult? {
        AppFlow.log("start loadAdFullScreen($fullScreenAdType)")

        return when (fullScreenAdType) {
            is SplashFullScreenNone -> {
                null
            }

            is SplashFullScreenAdUnitType -> {
                // A monotonic mark keeps the logged duration unaffected by changes to the wall
                // clock.
                val startTime = TimeSource.Monotonic.markNow()
                val interstitialAdHelper = SplashFullScreenLoader()

                // The units are tried in turn; a failure of all of them ends as a null result.
                val result = interstitialAdHelper.load(fullScreenAdType, fullScreenCallback, false)
                    as InterSplashResult?

                val duration = startTime.elapsedNow()
                // When the result is null, the safe calls make the logged unit id null instead of
                // throwing.
                AppFlow.log("loadInterstitialAd return(${result?.interstitialAd?.adUnitId}) in $duration")
                result
            }

            is SplashFullScreenNativeType -> {
                val startTime = TimeSource.Monotonic.markNow()
                // Only this branch uses fullScreenCallback; the interstitial branch ignores it.
                // The highest-floor unit loads beside the native; the all-price unit is the
                // direct request when neither comes.
                val interstitial = fullScreenAdType.adUnitInterstitial
                // A Single unit has no separate floor, so its all-price unit is passed in both
                // slots. A Double passes its high floor, and a Triple passes only its first high
                // floor.
                val highFloor = when (interstitial) {
                    is AdUnitId.AdUnitIdSingle -> interstitial.adUnitAllPrice
                    is AdUnitId.AdUnitIdDouble -> interstitial.adUnitHighFloor
                    is AdUnitId.AdUnitIdTriple -> interstitial.adUnitHighFloor1
                }
                // Unlike the interstitial branch, this one hands the activity to the job, along
                // with the screen class it will open.
                val result = SplashAdLoadJob(
                    fullScreenCallback,
                    activity,
                    interstitial.adUnitAllPrice,
                    highFloor,
                    fullScreenAdType.nativeConfig,
                    SplashInterstitialNativeAdActivity::class.java
                ).run() as SplashResult?

                val duration = startTime.elapsedNow()
                AppFlow.log("loadInterstitialMixNative with ${fullScreenCallback} return($result) in $duration")

                result
            }
        }
    }
}
