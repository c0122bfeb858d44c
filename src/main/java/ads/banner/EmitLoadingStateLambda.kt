/*
 * Pushes BannerState.Loading into the controller's adState flow from a coroutine.
 */
package ads.banner

import ads.BannerState

internal suspend fun EmitLoadingStateLambda(presenter: BannerAdController) {
        presenter.adState.emit(BannerState.Loading)
    }
