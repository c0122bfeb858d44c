/*
 * Stores a loaded rewarded ad on the registry without notifying any caller. It attaches a
 * paid-event listener tagged 16 and reports through com.facebook.appevents.j.t. On failure, it
 * only calls the base handler and leaves the registry's existing ad in place, unlike the activity
 * variant, which clears it.
 */
package ads.manager

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.AdsManager
import ads.format.AdFormat
import events.PaidEventListener
import java.util.Objects

class RewardedLoadCallback(
    val owner: AdsRegistry,
    val context: Context,
    val adUnit: String
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        adError.message
        val adType = AdFormat.REWARDED
        adError.message
        if (AdsManager.getInstance().isTesterMode) {
            Objects.toString(adType)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // This replaces whatever rewarded ad the registry held before.
        owner.rewardedAd = ad
        // Paid events for this ad are logged as its revenue, tagged 16.
        ad.onPaidEventListener = PaidEventListener(
            context, 16, adUnit, ad
        )
        val adType = AdFormat.REWARDED
        com.facebook.appevents.j.t(context, adUnit, adType, ad.responseInfo)
    }
}
