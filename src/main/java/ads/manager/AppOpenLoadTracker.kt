/*
 * Receives app-open ad load results for an AdConfig2 and fills one of two slots: a backup load
 * goes to backupAd, any other load goes to primaryAd, and each slot gets its own
 * PaidEventListener.
 */
package ads.manager

import ads.format.AdFormat
import ads.AdsManager
import com.google.android.gms.ads.LoadAdError
import events.PaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.Objects

class AppOpenLoadTracker(val owner: AdConfig2, val backup: Boolean) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // The flag is cleared first on both success and failure, so the owner can start a new load
        // whatever happens below.
        owner.loading = false
        ad.adUnitId
        
        if (!backup) {
            owner.primaryAd = ad
            // Each slot keeps its own epoch-millisecond load time.
            ad.setOnPaidEventListener(PaidEventListener(owner.appContext, 29, ad.adUnitId, ad))
            owner.primaryLoadTime = Date().time
        } else {
            owner.backupAd = ad
            ad.setOnPaidEventListener(PaidEventListener(owner.appContext, 29, ad.adUnitId, ad))
            owner.backupLoadTime = Date().time
        }
        
        com.facebook.appevents.j.t(
            owner.appContext,
            ad.adUnitId,
            AdFormat.APP_OPEN,
            ad.responseInfo
        )
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        // A failure changes no slot, so any ad loaded earlier stays in place.
        owner.loading = false
        loadError.message
        val adType = AdFormat.APP_OPEN
        val unitId = owner.adUnit
        loadError.message
        if (AdsManager.getInstance().isTesterMode) {
            Objects.toString(adType)
        }
    }
}
