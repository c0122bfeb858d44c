package com.elrino.firstopen.core.ads

import androidx.activity.ComponentActivity
import app.ads.loader.InterstitialAdLoader2
import flow.AppFlow
import splashad.FullScreenCallback
import firstopen.splash.InterSplashResult
import firstopen.splash.SplashResult
import splashtype.SplashFullScreenAdUnitType
import splashtype.SplashFullScreenNativeType
import splashtype.SplashFullScreenNone
import splashtype.SplashFullScreenType
import kotlin.time.TimeSource

object FullScreenAdLoader {

    suspend fun loadAdFullScreen2(
        activity: ComponentActivity,
        fullScreenAdType: SplashFullScreenType,
        fullScreenCallback: FullScreenCallback
    ): SplashResult? {
        // Returns null for the skip type or when the interstitial load yields no ad, so null means
        // no ad.
        AppFlow.log("start loadAdFullScreen($fullScreenAdType)")

        return when (fullScreenAdType) {
            is SplashFullScreenNone -> {
                null
            }

            is SplashFullScreenAdUnitType -> {
                // A monotonic mark keeps the logged duration unaffected by wall-clock changes.
                val startTime = TimeSource.Monotonic.markNow()
                val interstitialAdHelper = InterstitialAdLoader2.instance

                // getOrNull turns a failed load into null instead of throwing, so a failure ends
                // as a null result.
                val result = interstitialAdHelper.loadAd(activity, fullScreenAdType.adUnitId)
                    .getOrNull().let {
                        when {
                            it != null -> InterSplashResult(it)
                            else -> null
                        }
                    }

                val duration = startTime.elapsedNow()
                AppFlow.log("loadInterstitialAd return(${result?.interstitialAd?.adUnitId}) in $duration")
                result
            }

            is SplashFullScreenNativeType -> {
                val startTime = TimeSource.Monotonic.markNow()
                // Only this branch uses fullScreenCallback; the interstitial branch ignores it.
                val result = NativeInterstitialLoader.loadInterstitialMixNative(
                    activity,
                    fullScreenAdType.adUnitInterstitial,
                    fullScreenAdType.nativeConfig,
                    fullScreenCallback,
                    fullScreenAdType.nativeAdResId
                )

                val duration = startTime.elapsedNow()
                AppFlow.log("loadInterstitialMixNative with ${fullScreenCallback} return($result) in $duration")

                result
            }
        }
    }
}
