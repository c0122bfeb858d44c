/*
 * Emits LoadedState for a non-null banner; a null banner leaves the state unchanged.
 */
package ads.banner

import ads.AdConfigHolder
import ads.LoadedState

internal suspend fun ShowBannerLambda(
        loadedBanner: AdConfigHolder?,
        presenter: BannerAdController
    ) {
        if (loadedBanner != null) {
            presenter.adState.emit(LoadedState(loadedBanner))
        }
    }
