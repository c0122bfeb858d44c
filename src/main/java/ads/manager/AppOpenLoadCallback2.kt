/*
 * Receives app-open ad load results for an AdConfig2. A non-backup load stores the ad as the
 * owner's alternateAd, stamps alternateLoadTime and routes its paid events through
 * EventDispatcher. A backup load stores nothing.
 */
package ads.manager

import ads.format.AdFormat
import ads.AdsManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.Objects

class AppOpenLoadCallback2(val owner: AdConfig2, val backup: Boolean) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        ad.adUnitId
        
        if (!backup) {
            owner.alternateAd = ad
            // onPaidEvent casts source to AppOpenLoadCallback2 and payload to AppOpenAd, so the
            // arguments must be passed in this order.
            ad.setOnPaidEventListener(EventDispatcher(this, ad))
            owner.alternateLoadTime = Date().time
        }
        
        com.facebook.appevents.j.t(owner.appContext, ad.adUnitId, AdFormat.APP_OPEN, ad.responseInfo)
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        loadError.message
        val adType = AdFormat.APP_OPEN
        loadError.message
        if (AdsManager.getInstance().isTesterMode) {
            Objects.toString(adType)
        }
    }
}
