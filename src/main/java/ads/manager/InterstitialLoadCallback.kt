/*
 * Forwards interstitial load results to an optional listener. On success, it reports the ad unit,
 * format and response info through com.facebook.appevents.j.t, hands the ad to the listener, and
 * then attaches a paid-event listener. On failure, only the listener is told. A null listener
 * means the ad is reported and tagged, but no caller receives it.
 */
package ads.manager

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.AdsManager
import events.PaidEventListener
import ads.format.AdFormat
import callbacks.AdContentCallback
import java.util.Objects

class InterstitialLoadCallback(
    val context: Context,
    val adUnit: String,
    val listener: AdContentCallback?,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message
        // The error is forwarded before anything else, and nothing is kept from the failed load.
        listener?.onAdFailedToLoad(adError)
        val adType = AdFormat.INTERSTITIAL
        adError.message
        if (AdsManager.getInstance().isTesterMode) {
            Objects.toString(adType)
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        val adType = AdFormat.INTERSTITIAL
        com.facebook.appevents.j.t(context, adUnit, adType, ad.responseInfo)
        listener?.onInterstitialLoaded(ad)
        // Paid events for this ad are logged as its revenue, tagged 28.
        ad.onPaidEventListener =
            PaidEventListener(context, 28, adUnit, ad)
    }
}
