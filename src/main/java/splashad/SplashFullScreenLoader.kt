package splashad

import ads.model.LoadedAd
import app.ads2.AdLoader2
import com.elrino.firstopen.core.ads.AdUnitId
import firstopen.splash.InterSplashResult
import firstopen.splash.SplashResult
import flow.AppFlow
import splashtype.SplashFullScreenType

/** The remote order of the splash's interstitial and full-screen native. */
enum class InterstitialMixMode {
    ONLY_INTER,
    INTER_BEFORE_NATIVE,
    NATIVE_BEFORE_INTER
}

/**
 * Loads the splash's full-screen ad: the interstitial from its high-floor units in turn, then from
 * the all-price unit. A type without an interstitial loads nothing. The native orders and
 * interSplashInc decide how the splash shows the result (the full-screen native and its screen
 * are not in this build), so the interstitial loads under every order.
 */
class SplashFullScreenLoader {

    suspend fun load(
        splashFullScreenType: SplashFullScreenType,
        logicLoadInterstitialMixNative: InterstitialMixMode,
        interSplashInc: Boolean
    ): SplashResult? {
        val units = when (val adUnitId = splashFullScreenType.interstitialAdUnit() ?: return null) {
            is AdUnitId.AdUnitIdSingle -> listOf(adUnitId.adUnitAllPrice)
            is AdUnitId.AdUnitIdDouble -> listOf(adUnitId.adUnitHighFloor, adUnitId.adUnitAllPrice)
            is AdUnitId.AdUnitIdTriple -> listOf(adUnitId.adUnitHighFloor1, adUnitId.adUnitHighFloor2, adUnitId.adUnitAllPrice)
        }
        AppFlow.log("Load splash interstitial ($logicLoadInterstitialMixNative, inc $interSplashInc)")
        var loaded: LoadedAd? = null
        for (unit in units) {
            loaded = AdLoader2.loadAd(AppFlow.appContext, unit)
            if (loaded?.interstitialAd != null) break
        }
        return loaded?.takeIf { it.interstitialAd != null }?.let { InterSplashResult(it) }
    }
}
