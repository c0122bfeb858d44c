/*
 * Attaches the controller's adFlow callback to both the cached entry's loader and the loader's ad
 * manager on ON_START, and detaches it from both on ON_STOP, so the callback is registered only
 * between start and stop.
 */
package ads.banner

import androidx.lifecycle.Lifecycle
import app.ads.dispatch.AdCallbackDispatcher

fun BannerCallbackLambda(
        event: Lifecycle.Event,
        presenter: BannerAdController
    ) {
        val adCallback = presenter.adFlow
        when (event) {

            Lifecycle.Event.ON_START -> {

                // When the cache has no entry for this ad unit, only the dispatcher gets the
                // callback.
                val slot = presenter.adCacheManager.getEntry(presenter.adUnitId)
                slot?.loader?.addCallback(adCallback)

                // The cast throws ClassCastException if adManager's value is not an
                // AdCallbackDispatcher.
                val dispatcher = presenter.loader.adManager.value as AdCallbackDispatcher

                dispatcher.addCallback(adCallback)
            }

            Lifecycle.Event.ON_STOP -> {
                val slot = presenter.adCacheManager.getEntry(presenter.adUnitId)
                slot?.loader?.removeCallback(adCallback)

                val dispatcher = presenter.loader.adManager.value as AdCallbackDispatcher
                dispatcher.removeCallback(adCallback)
            }
            else -> {
                // No-op for the other events
            }
        }
    }
