/*
 * Reacts to three lifecycle events. On create it hides the container and shimmer when retry is
 * off. On resume it cancels an active request when reload is off. On pause it stops MaxAdView
 * auto-refresh when reload is on.
 */
package ads.banner

import android.view.View
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.ads.MaxAdView

fun BannerLifecycleObserver(event: Lifecycle.Event, presenter: BannerAdController) {
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!presenter.config.isRetryAllowed()) {
                presenter.nativeContainer?.visibility = View.GONE
                presenter.shimmerLayout?.visibility = View.GONE
            }
        }

        if (event == Lifecycle.Event.ON_RESUME && !presenter.config.isReloadAllowed()) {
            if (presenter.requestActive.get()) presenter.cancel()
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            // Any error while reaching the ad view is swallowed, so pausing never throws from
            // here.
            try {
                val view = presenter.loadedAd?.ad?.adView
                if (view is MaxAdView && presenter.config.isReloadAllowed()) {
                    view.stopAutoRefresh()
                }
            } catch (e: Throwable) {
            }
        }
    }
