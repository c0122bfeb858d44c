/*
 * Takes an ad from the preload slot once it is idle and hands it to the controller, or loads the
 * next ad when the slot yields none.
 */
package ads.banner

import ads.BannerState
import kotlinx.coroutines.flow.update
import preload.PreloadSlot

internal suspend fun PollBannerAdLambda(slot: PreloadSlot, presenter: BannerAdController) {
        val ad = slot.pollWhenIdle()
        if (ad != null) {
            // Resets the state to Empty when this poll drained the queue.
            if (slot.queue.toList().isEmpty()) {
                presenter.adState.update { BannerState.Empty }
            }
            presenter.handleAdLoaded(ad)
        } else {
            presenter.loadNext()
        }
    }
