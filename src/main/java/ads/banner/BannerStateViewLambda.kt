/*
 * Syncs the views with a banner state. The container shows only when the state is not idle and
 * reload is allowed. The shimmer shows only while the state is Empty with no loaded ad. A
 * LoadedState renders its ad into the container.
 */
package ads.banner

import android.view.View
import ads.BannerState
import ads.IdleState
import ads.LoadedState

fun BannerStateViewLambda(state: BannerState, presenter: BannerAdController) {
    val nativeContainer = presenter.nativeContainer

    nativeContainer?.visibility =
        if (state !is IdleState && presenter.config.isReloadAllowed()) View.VISIBLE else View.GONE
    presenter.shimmerLayout?.visibility =
        if (state == BannerState.Empty && presenter.loadedAd == null) View.VISIBLE else View.GONE

    when (state) {
        is LoadedState -> {
            nativeContainer?.let { container ->
                presenter.renderAd(container, state.adHolder, presenter.gravity)
            }
        }

        else -> Unit
    }
}
