package ads

import android.view.View
import app.ads.dispatch.ForwardingAdCallback

/**
 * A loaded banner's view; once it is queued by a preload, its later events also go to the
 * preload slot's forwarder.
 */
class AdLoadParams(val adView: View, private var callback: ForwardingAdCallback?) {
    fun setCallback(callback: ForwardingAdCallback) {
        this.callback = callback
    }

    fun getCallback(): ForwardingAdCallback? = callback
}
