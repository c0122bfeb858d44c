package core

import ads.AdConfigHolder
import ads.render.AdPopulateConfig
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.dispatch.ForwardingAdCallback

/**
 * Loads a network's banner for a request of type R and shows a loaded banner in its container.
 */
abstract class AdAdapter<R> {
    abstract fun load(request: R, callback: AdLoadCallback, forwarding: ForwardingAdCallback?)

    /** Puts the banner's view alone into the container, at the given gravity or the alignment's. */
    open fun populate(populateConfig: AdPopulateConfig, result: AdConfigHolder) {
        val adView = result.ad.adView
        (adView.parent as? ViewGroup)?.removeView(adView)
        val gravity = if (populateConfig.gravity == -1) populateConfig.alignment.gravity else populateConfig.gravity
        populateConfig.view.removeAllViews()
        populateConfig.view.addView(
            adView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity),
        )
    }
}
