/*
 * Bridges ad callbacks to a suspended coroutine: a failure resumes it with a FailToLoadException
 * that carries the ad unit id, and a success resumes it with a LoadedNativeResult.
 */
package ads.nativead

import ads.AdCallback
import ads.model.AdErrorWrapper
import ads.model.NativeAdWrapper
import ads.nativeload.FailToLoadException
import ads.nativeload.LoadedNativeResult
import app.ads.dispatch.AdCallbackDispatcher
import app.reload.resumeSafely
import com.ads.control.ads.AdUnit
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadCallback(
    private val startTimeMillis: Long,
    private val continuation: CancellableContinuation<Any?>,
    private val channel: AdCallbackDispatcher,
    private val adUnit: AdUnit
): AdCallback() {
    override fun onAdFailedToLoad(adError: AdErrorWrapper?) {
        super.onAdFailedToLoad(adError)
        continuation.resumeSafely(FailToLoadException(adError, adUnit.adUnitId))
    }
    override fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
        super.onNativeAdLoaded(nativeAd)
        // timeLoaded is measured from construction, so a callback built at 1,000 ms that loads at
        // 1,450 ms reports 450 ms; the result also carries the dispatcher for later events.
        continuation.resumeSafely(LoadedNativeResult(
            timeLoaded = System.currentTimeMillis() - startTimeMillis,
            nativeAd = nativeAd,
            callback = channel
        ))
    }
}
