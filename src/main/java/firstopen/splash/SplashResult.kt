package firstopen.splash

import ads.model.LoadedAd
import ads.result.AdResult
import app.interstitial.InterstitialNativeAd

/**
 * The full-screen ad the splash loaded and is about to show.
 */
sealed class SplashResult

class InterSplashResult(val interstitialAd: LoadedAd) : SplashResult()

/** A full-screen native, shown on activityClass (else the splash's interstitial-native screen). */
class NativeSplashResult(val nativeAd: InterstitialNativeAd, val activityClass: Class<*>?) : SplashResult()

/** An app-open ad's load result. */
class AppOpenSplashResult(val appOpenResult: AdResult) : SplashResult()
