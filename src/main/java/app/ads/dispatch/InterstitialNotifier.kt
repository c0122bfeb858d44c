package app.ads.dispatch

import ads.AdCallback
import ads.model.LoadedAd

class InterstitialNotifier(
    val ad: LoadedAd?,
    val action: Int
) : Function1<AdCallback, Unit> {

    override fun invoke(recipient: AdCallback) {
        // Codes 0 and 1 pick the priority callbacks; any other code reports a plain load.
        when (action) {
            0 -> recipient.onInterPriorityLoaded(ad)
            1 -> recipient.onInterPriorityMediumLoaded(ad)
            else -> recipient.onInterstitialLoad(ad)
        }
    }
}
