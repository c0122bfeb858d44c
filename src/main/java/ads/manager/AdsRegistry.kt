package ads.manager

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import ads.format.AdFormat
import callbacks.AdContentCallback
import com.ads.control.admob.AdRequestParam
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import logging.AdsLogger

/**
 * Requests full-screen ads from the ad network and holds the rewarded ad that is shown next.
 */
class AdsRegistry {
    var mApplication: Application? = null
    var adUnitId: String = ""
    var rewardedAd: RewardedAd? = null
    var isShowing = false
    var isFullScreenAdShowing = false
    var loadingDialog: Dialog? = null

    /** Loads the next rewarded ad of adUnitId, so that a later show finds one. */
    fun loadRewardedAd(activity: Activity, adUnitId: String) {
        this.adUnitId = adUnitId
        val request = AdRequestHelper.applyParams(AdRequest.Builder(), null, adUnitId).build()
        RewardedAd.load(activity, adUnitId, request, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                com.facebook.appevents.j.t(activity, adUnitId, AdFormat.REWARDED, ad.responseInfo)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                rewardedAd = null
                AdsLogger.logError("Ad with id ($adUnitId) load ad fail: ${loadAdError.message}")
            }
        })
    }

    /** A show found no rewarded ad: ask the network again for adUnitId, unless one is on its way. */
    fun requestConsent(activity: Activity, adUnitId: String) {
        if (rewardedAd == null && adUnitId.isNotEmpty()) loadRewardedAd(activity, adUnitId)
    }

    companion object {
        @Volatile
        private var INSTANCE: AdsRegistry? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdsRegistry = INSTANCE ?: AdsRegistry().also { INSTANCE = it }

        /** Loads an interstitial for adUnitId and reports it, or the failure, to callback. */
        @JvmStatic
        fun loadAd(context: Context, adUnitId: String, param: AdRequestParam?, callback: AdContentCallback) {
            com.facebook.appevents.j.u(context, adUnitId, AdFormat.INTERSTITIAL)
            val request = AdRequestHelper.applyParams(AdRequest.Builder(), param, adUnitId).build()
            InterstitialAd.load(context, adUnitId, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    com.facebook.appevents.j.t(context, adUnitId, AdFormat.INTERSTITIAL, ad.responseInfo)
                    callback.onInterstitialLoaded(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    callback.onAdFailedToLoad(loadAdError)
                }
            })
        }

        /** kind is the format code of the request (4 rewarded, 5 native). */
        @JvmStatic
        fun logTestAdUnit(context: Context, kind: Int, adUnitId: String) {
            AdsLogger.log("FOR_TESTER_CONFIG", "Test ad unit ($adUnitId) requested, format $kind")
        }
    }
}
