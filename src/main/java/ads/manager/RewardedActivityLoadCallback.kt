/*
 * Handles rewarded load results for one request. On success, it marks the request's holder with
 * the ad and status 3 and notifies the request's callback. It also logs the id, keeps the ad on
 * the registry, attaches a paid-event listener tagged 17, and reports it through
 * com.facebook.appevents.j.t. On failure, it notifies the request and clears the registry's ad.
 */
package ads.manager

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.AdsManager
import ads.InterstitialCallback
import ads.model.AdCompletion
import logging.AdsLogger
import ads.format.AdFormat
import events.PaidEventListener
import java.util.Objects

class RewardedActivityLoadCallback(
    val owner: AdsRegistry,
    val request: InterstitialCallback,
    val activity: Activity,
    val adUnit: String
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        request.onAdFailedToLoad(adError)
        // This clears the registry, so it never keeps an older rewarded ad after this request
        // fails.
        owner.rewardedAd = null
        adError.message
        val adType = AdFormat.REWARDED
        adError.message
        if (AdsManager.getInstance().isTesterMode) {
            Objects.toString(adType)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        (request.holder as AdCompletion).also {
            it.rewardedAd = ad
            it.status = 3
        }
        request.callback.onAdLoaded()
        AdsLogger.log("Ad with id (${request.adId as String}) load ad success")
        owner.rewardedAd = ad
        ad.onPaidEventListener = PaidEventListener(
            activity, 17, adUnit, ad
        )
        val adType = AdFormat.REWARDED
        com.facebook.appevents.j.t(activity, adUnit, adType, ad.responseInfo)
    }
}
