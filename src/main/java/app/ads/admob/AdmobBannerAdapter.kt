/*
 * Loads a Google banner into a new AdView built from the request's activity, unit and size. Each
 * outcome goes first to the forwarding callbacks through a dispatcher, then to the load callback
 * that resumes the caller. Impressions and clicks go to the dispatcher and to whatever callback
 * params holds at that moment.
 */
package app.ads.admob

import ads.AdCallback
import ads.AdConfigHolder
import ads.AdFailedEvent
import ads.AdLoadParams
import ads.model.AdErrorWrapper
import app.ads.dispatch.AdCallbackDispatcher
import app.ads.dispatch.ForwardingAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import core.AdAdapter
import core.AdLoadCallback
import request.AdRequestFactory

/**
 * Loads a Google banner into an AdView. The load's events go to the forwarding callback; the
 * result resumes the waiting load.
 */
object AdmobBannerAdapter : AdAdapter<AdRequestFactory>() {

    /**
     * When forwarding is null, no callback is added to the dispatcher.
     */
    override fun load(request: AdRequestFactory, callback: AdLoadCallback, forwarding: ForwardingAdCallback?) {
        val startTime = System.currentTimeMillis()
        val eventSink = AdCallbackDispatcher().apply { forwarding?.let { addCallback(it) } }
        val adView = AdView(request.activity)
        adView.setAdUnitId(request.adUnitId)
        adView.setAdSize(request.bannerSize.adSize)
        val params = AdLoadParams(adView, null)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The first argument is the load time in milliseconds: a start at 1000 and a load
                // at 1800 give 800.
                val result = AdConfigHolder(System.currentTimeMillis() - startTime, params, eventSink)
                eventSink.dispatch { it.onAdLoaded(result) }
                callback.onLoaded(result)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                eventSink.dispatch { it.onAdFailedToLoad(AdErrorWrapper(loadAdError)) }
                // The failure event carries the unit id along with the wrapped error.
                callback.onLoadFailed(AdFailedEvent(AdErrorWrapper(loadAdError), request.adUnitId))
            }

            override fun onAdImpression() = each { it.onAdImpression() }

            override fun onAdClicked() = each { it.onAdClicked() }

            private fun each(event: (AdCallback) -> Unit) {
                eventSink.dispatch(event)
                // The callback is read at each event, so one set on params after loading still
                // hears it; a null one is skipped.
                params.getCallback()?.let(event)
            }
        })
        // The listener is set before loading starts.
        adView.loadAd(request.build())
    }
}
