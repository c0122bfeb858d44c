/*
 * Turns MaxAdView listener events into dispatcher events and a load callback. A load or a load
 * failure goes both to eventSink and to loadCallback. Display, display failure and click events go
 * only to eventSink, and collapse, expand and hide are ignored.
 */
package app.ads.max

import ads.AdConfigHolder
import ads.AdFailedEvent
import ads.AdLoadParams
import ads.nativead.CallbackDispatcher
import app.ads.dispatch.AdCallbackDispatcher
import core.AdLoadCallback
import ads.model.AdErrorWrapper

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

internal class MaxAdViewListener(
    private val loadStartTime: Long,
    private val adView: MaxAdView,
    request: MaxAdRequest,
    private val eventSink: AdCallbackDispatcher,
    private val loadCallback: AdLoadCallback,
) : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        // Load time is counted from loadStartTime, which the creator supplies; for example, a
        // start at 1000 and a load at 1450 give 450 ms.
        val elapsedMs = System.currentTimeMillis() - loadStartTime
        val result = AdConfigHolder(
            elapsedMs,
            AdLoadParams(adView, null),
            eventSink,
        )
        eventSink.dispatch(CallbackDispatcher(12))
        loadCallback.onLoaded(result)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Kind 0 makes AdErrorCallback report onAdFailedToLoad; the display-failure path below
        // passes 1, which reports onAdFailedToShow.
        eventSink.dispatch(AdErrorCallback(error, 0))
        loadCallback.onLoadFailed(
            AdFailedEvent(AdErrorWrapper(error), null)
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        eventSink.dispatch(CallbackDispatcher(10))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        eventSink.dispatch(AdErrorCallback(error, 1))
    }

    override fun onAdClicked(ad: MaxAd) {
        eventSink.dispatch(CallbackDispatcher(11))
    }

    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
}
