/*
 * Pairs a loaded native ad with the key it was loaded under.
 */
package app.interstitial

import ads.nativeload.LoadedNativeResult

data class InterstitialNativeAd(

    val adUnitKey: String,

    val nativeAd: LoadedNativeResult
)
