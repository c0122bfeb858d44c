/*
 * Runs one banner load and routes the result by type. A loaded config holder is handled, and a
 * failure falls back to Loading when no ad is shown yet. Either result is only logged as cancelled
 * once the request is inactive.
 */
package ads.banner

import ads.AdConfigHolder
import ads.AdFailedEvent
import ads.BannerState
import androidx.lifecycle.lifecycleScope
import app.reload.ReloadController.Companion.logCancelled
import kotlinx.coroutines.launch

internal suspend fun LoadBannerLambda(presenter: BannerAdController) {
        val state = presenter.loadBanner()

        if (state is AdConfigHolder) {
            if (presenter.requestActive.get()) {
                presenter.handleAdLoaded(state)
            } else {
                logCancelled("onBannerAdLoaded")
            }
        } else if (state is AdFailedEvent) {
            if (presenter.requestActive.get()) {
                if (presenter.loadedAd == null) {
                    // A new coroutine in lifecycleScope emits Loading, so this function returns
                    // without waiting for it.
                    presenter.lifecycleOwner.lifecycleScope.launch {
                        presenter.adState.emit(
                            BannerState.Loading
                        )
                    }
                }
            } else {
                logCancelled("onAdFailedToLoad")
            }
        }
    }
