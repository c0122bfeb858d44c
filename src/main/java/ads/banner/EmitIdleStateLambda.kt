/*
 * Pushes IdleState into the controller's adState flow from a coroutine.
 */
package ads.banner

import ads.IdleState

internal suspend fun EmitIdleStateLambda(presenter: BannerAdController) {
        presenter.adState.emit(IdleState)
    }
