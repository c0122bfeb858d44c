package com.galsavel.chatai.ad

import androidx.appcompat.app.AppCompatActivity
import app.ads2.AdLoader2
import com.galsavel.chatai.ad.InterstitialAdRepository.AdType

/**
 * Shows a placement's loaded interstitial once; the caller goes on when it is dismissed, or at once
 * through onAdFailedToShow when the placement holds no ad.
 */
class InterstitialAdShower {

    @JvmOverloads
    fun showAd(
        activity: AppCompatActivity,
        adType: AdType,
        onAdDismissed: () -> Unit,
        onAdFailedToShow: () -> Unit,
        onAdShowed: () -> Unit = {},
    ) {
        val ad = InterstitialAdRepository.getInstance().remove(adType)
        if (ad == null) {
            onAdFailedToShow()
            return
        }
        AdLoader2.showInterstitial(activity, {}, onAdShowed, onAdDismissed, {}, ad)
    }
}
