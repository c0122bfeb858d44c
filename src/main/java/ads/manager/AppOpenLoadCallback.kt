/*
 * Handles app-open load results. On success with showImmediately false, it stores the ad on the
 * owner, attaches a paid-event listener tagged 29, and records the load time in epoch
 * milliseconds. With showImmediately true, nothing is stored. On failure, the error is only read.
 */
package ads.manager

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdsManager
import events.PaidEventListener
import ads.format.AdFormat
import java.util.Date
import java.util.Objects

class AppOpenLoadCallback(
    val owner: AdsState,
    val showImmediately: Boolean
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message
        val adType = AdFormat.APP_OPEN
        adError.message
        if (AdsManager.getInstance().isTesterMode) {
            Objects.toString(adType)
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        ad.adUnitId
        if (!showImmediately) {
            owner.appOpenAd = ad
            ad.onPaidEventListener =
                PaidEventListener(owner.application!!, 29, ad.adUnitId, ad)
            owner.loadTime = Date().time
        }
        ad.adUnitId
    }
}
