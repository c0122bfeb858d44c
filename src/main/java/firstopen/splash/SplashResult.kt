package firstopen.splash

import ads.model.LoadedAd

/**
 * The full-screen ad the splash loaded and is about to show.
 */
sealed class SplashResult

class InterSplashResult(val interstitialAd: LoadedAd) : SplashResult()
