package ads.manager

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.AdsManager
import app.remoteconfig.TaskDispatcher
import ads.format.AdFormat
import ads.content.AdContentCallback
import java.util.Objects

class InterstitialLoadCallback(
    val context: Context,
    val adUnit: String,
    val listener: AdContentCallback?,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message
        // The optional listener hears of the failure first; a null listener is skipped.
        listener?.onFailedToLoad(adError)
        val adType = AdFormat.INTERSTITIAL
        adError.message
        if (AdsManager.getInstance().isInitialized) {
            Objects.toString(adType)
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        val adType = AdFormat.INTERSTITIAL
        com.facebook.appevents.j.t(context, adUnit, adType, ad.responseInfo)
        listener?.onLoaded(ad)
        // Paid events for this ad go to a TaskDispatcher tagged 28 that holds the context and the
        // ad.
        ad.onPaidEventListener =
            TaskDispatcher(28, context, ad)
    }
}
