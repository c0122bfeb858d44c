/*
 * Keeps a duplicate-free list of AdCallback instances and runs each dispatched action on all of
 * them; createForwarder returns a ForwardingAdCallback whose events are fed back here.
 */
package app.ads.dispatch

import ads.AdCallback
import java.util.concurrent.CopyOnWriteArrayList

class AdCallbackDispatcher {

    val callbacks = CopyOnWriteArrayList<AdCallback>()

    fun createForwarder(holdLoadFailures: Boolean = false): ForwardingAdCallback {
        return ForwardingAdCallback(
            delegate = null,
            tracker = this,
            holdLoadFailures = holdLoadFailures
        )
    }

    /**
     * CopyOnWriteArrayList iteration works on a snapshot, so callbacks added or removed during a
     * dispatch only take part from the next one.
     */
    fun dispatch(action: (AdCallback) -> Any?) {
        callbacks.forEach { action(it) }
    }

    fun addCallback(adCallback: AdCallback) {
        if (!callbacks.contains(adCallback)) {
            callbacks.add(adCallback)
        }
    }

    fun removeCallback(adCallback: AdCallback) {
        if (callbacks.contains(adCallback)) {
            callbacks.remove(adCallback)
        }
    }
}
