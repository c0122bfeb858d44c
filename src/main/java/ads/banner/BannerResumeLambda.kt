/*
 * On ON_RESUME it counts resumes and logs a cancellation when no request is active. It requests a
 * new ad only on a later resume that passes every gate below.
 */
package ads.banner

import androidx.lifecycle.Lifecycle
import ads.BannerState
import ads.RequestReasonResume
import app.reload.ReloadController.Companion.logCancelled
import app.reload.ReloadController.Companion.logMessage

 fun BannerResumeLambda(event: Lifecycle.Event, presenter: BannerAdController) {
        // Read before any check, so an Empty state blocks the resume request below.
        val isAdInit = presenter.adState.value == BannerState.Empty

     if (event == Lifecycle.Event.ON_RESUME) {
         presenter.requestCount.incrementAndGet()
         logMessage("Resume repeat ${presenter.requestCount.get()} times")

            if (!presenter.requestActive.get()) {
                logCancelled("Request when resume")
            }
        }

        // requestCount must exceed 1, so the first resume never requests. For example, the second
        // resume, with a count of 2, can.
        if (event == Lifecycle.Event.ON_RESUME &&
            presenter.requestCount.get() > 1 && presenter.isResumed.get() &&
            presenter.config.isRetryAllowed() && presenter.isReloadAllowed() && presenter.requestActive.get() &&
            !isAdInit
        ) {
            presenter.requestAd(RequestReasonResume)
        }

        // Set only after the check above, so the first resume still sees false and skips the
        // request.
        if (!presenter.isResumed.get()) presenter.isResumed.set(true)
    }
