/*
 * Wraps a MaxError as a callback action that reports a load failure when kind is 0 and a show
 * failure for any other kind.
 */
package app.ads.max

import com.applovin.mediation.MaxError

import ads.AdCallback
import ads.model.AdErrorWrapper

internal class AdErrorCallback(
    private val error: MaxError,
    private val kind: Int,
) : (AdCallback) -> Unit {

    override fun invoke(callback: AdCallback) {
        when (kind) {
            0 -> callback.onAdFailedToLoad(AdErrorWrapper(error))
            else -> callback.onAdFailedToShow(AdErrorWrapper(error))
        }
    }
}
