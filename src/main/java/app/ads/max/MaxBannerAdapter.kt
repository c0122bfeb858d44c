/*
 * Adapter for MAX banners. load builds a MaxAdView and a dispatcher that forwards to the optional
 * callback, then ends in an exception. populate sizes the host view as a full-width banner.
 */
package app.ads.max

import core.AdAdapter
import core.AdLoadCallback
import ads.render.AdPopulateConfig

import ads.AdConfigHolder

import app.ads.dispatch.AdCallbackDispatcher
import app.ads.dispatch.ForwardingAdCallback

import android.content.Context

import com.ads.control.R
import com.applovin.mediation.ads.MaxAdView

object MaxBannerAdapter : AdAdapter<MaxAdRequest>() {

    override fun load(request: MaxAdRequest, callback: AdLoadCallback, forwarding: ForwardingAdCallback?) {
        val startTime = System.currentTimeMillis()
        val adView = MaxAdView(null as String?, null as Context?)
        AdCallbackDispatcher().apply { forwarding?.let { addCallback(it) } }
        // No listener is attached and no ad is requested; loading ends with an exception.
        throw NullPointerException()
    }

    override fun populate(populateConfig: AdPopulateConfig, result: AdConfigHolder) {
        super.populate(populateConfig, result)
        val bannerSizeLarge = populateConfig.view.resources
            .getDimensionPixelSize(R.dimen.banner_height)
        val lp = populateConfig.view.layoutParams
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        // Height is the banner_height dimension plus 5 pixels, so 50 px becomes 55 px. The params
        // are assigned back so the view applies them.
        lp.height = 5 + bannerSizeLarge
        populateConfig.view.layoutParams = lp
    }
}
