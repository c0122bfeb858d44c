/*
 * Starts a banner request unless the loader is already loading. It marks the request active, then
 * either shows a cached ad or loads the next one.
 */
package ads.banner

import ads.RequestReasonResume
import ads.RequestReasonRetry

fun BannerRequestLambda(presenter: BannerAdController, reason: ads.RequestReason) {
    // A previous request has not finished yet
    if (presenter.loader.loading.get()) {
        return
    }

    val request = presenter.requestActive

    when (reason) {
        is RequestReasonRetry -> {
            // compareAndSet only changes false to true and leaves an already active flag as it is.
            request.compareAndSet(false, true)
            presenter.tryShowCached()
        }

        is RequestReasonResume -> {
            request.compareAndSet(false, true)

            // Loads directly when either cache switch is off; otherwise it tries the cache first.
            if (!presenter.isCacheEnabled || !presenter.cacheOption.enable) {
                presenter.loadNext()
            } else presenter.tryShowCached()
        }
    }
}
