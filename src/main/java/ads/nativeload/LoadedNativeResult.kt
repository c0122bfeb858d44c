/*
 * A successfully loaded native ad with its load time and callback dispatcher; as a NativeResult it
 * returns itself, so callers unwrap success through toResult.
 */
package ads.nativeload

import ads.model.NativeAdWrapper
import app.ads.dispatch.AdCallbackDispatcher

data class LoadedNativeResult(
    val timeLoaded: Long,
    val nativeAd: NativeAdWrapper,
    val callback: AdCallbackDispatcher
) : NativeResult {
    override fun toResult(): LoadedNativeResult {
        return this
    }

    override fun toString(): String {
        return "Loaded(adUnitId:${nativeAd.adUnitId}, timeLoaded:${timeLoaded}ms)"
    }
}
