/*
 * Applies one lifecycle event to a NativeAdController: it registers or unregisters the preload
 * listener, sets view visibility on create and cancels a leftover request on resume.
 */
package ads.nativead

import androidx.lifecycle.Lifecycle
import app.factory.NativeAdLoader
import app.ads.dispatch.AdCallbackDispatcher
import ads.nativeload.Loading

class LifecycleEventHandler(val lifecycleEvent: Lifecycle.Event, val owner: NativeAdController) {

    suspend fun invokeSuspend() {
        val event = lifecycleEvent
        // Ordinal 1 is ON_START and 4 is ON_STOP. On start the listener joins both the preload
        // manager, under adKey, and the loader's ad manager, and on stop it leaves both.
        when (event.ordinal) {
            1 -> {
                this.owner.preloadManager.addCallback(
                    preloadKey = owner.adKey,
                    adCallback = this.owner.preloadListener
                )
                val adManager = ((owner as NativeAdController).lazyHolder.value as NativeAdLoader).adManager.value
                (adManager as AdCallbackDispatcher).addCallback(owner.preloadListener)
            }
            4 -> {
                this.owner.preloadManager.removeCallback(
                    preloadKey = owner.adKey,
                    adCallback = this.owner.preloadListener
                )
                val adManager = ((owner as NativeAdController).lazyHolder.value as NativeAdLoader).adManager.value
                (adManager as AdCallbackDispatcher).removeCallback(owner.preloadListener)
            }
        }
        if (lifecycleEvent == Lifecycle.Event.ON_CREATE) {
            owner.run {
                val nativeContentView = nativeContentView
                if (nativeContentView != null) {
                    // Content shows when retry is allowed or an ad is loaded, and the shimmer
                    // shows only while retry is allowed and no ad has arrived.
                    setViewVisibility(nativeContentView, config.isRetryAllowed() || loadedAd != null)
                }
                val shimmerLayout = shimmerLayout
                if (shimmerLayout != null) {
                    setViewVisibility(
                        shimmerLayout,
                        config.isRetryAllowed() && loadedAd == null
                    )
                }
            }
        }

        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            // A request still flagged active while the state isn't Loading is cancelled.
            if (owner.adState.value !is Loading && owner.requestActive.get()) {
                owner.cancelRequest()
            }
        }
    }


}
