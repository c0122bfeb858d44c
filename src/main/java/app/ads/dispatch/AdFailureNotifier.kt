/*
 * Calls one AdCallback failure method with the held error, picked by action: codes 0 to 4 each
 * select a method, and any other code, such as 5, falls to onAdPriorityMediumFailedToLoad.
 */
package app.ads.dispatch

import ads.AdCallback
import ads.model.AdErrorWrapper

class AdFailureNotifier(
    val error: AdErrorWrapper?,
    val action: Int
) : Function1<AdCallback, Unit> {

    override fun invoke(recipient: AdCallback) {
        when (action) {
            0 -> recipient.onAdFailedToLoad(error)
            1 -> recipient.onAdPriorityFailedToShow(error)
            2 -> recipient.onAdFailedToShow(error)
            3 -> recipient.onAdPriorityFailedToLoad(error)
            4 -> recipient.onAdPriorityMediumFailedToShow(error)
            else -> recipient.onAdPriorityMediumFailedToLoad(error)
        }
    }
}
