package ads.result

import ads.mediation.AdCallbackAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Hands an app-open load's outcome to one of the two callbacks as an AdResult; the loaded ad's
 * full-screen events go to every AdEventListener registered in callback.
 */
class AdLoadListener(
    private val callback: AdCallbackAdapter,
    private val onAdLoaded: (Any?) -> Unit,
    private val onAdFailToLoad: (Any?) -> Unit,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() = each { it.onAdClicked() }

            override fun onAdImpression() = each { it.onAdImpression() }

            override fun onAdDismissedFullScreenContent() = each { it.onAdDismissed() }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = each { it.onAdFailedToShow() }
        })
        onAdLoaded(AdSuccessResult(ad, callback))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        onAdFailToLoad(AdFailureResult(loadAdError))
    }

    private fun each(block: (AdEventListener) -> Unit) =
        callback.forEachListener { (it as? AdEventListener)?.let(block) }
}
