package com.galsavel.chatai.ad

import androidx.appcompat.app.AppCompatActivity
import app.ads2.AdLoader2
import com.galsavel.chatai.ad.InterstitialAdRepository.AdType
import com.galsavel.chatai.utils.BillingClientManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads a placement's interstitial into [InterstitialAdRepository]: the high-floor unit first when
 * it is switched on, the normal unit after it fails. Nothing loads for subscribers or while the
 * placement already holds an ad.
 */
class InterstitialAdLoader {

    fun loadAdInterSkipNewUser(activity: AppCompatActivity, scope: CoroutineScope) = load(activity, scope, AdType.SKIP_POPUP_NEW)

    fun loadAdInterSkipOldUser(activity: AppCompatActivity, scope: CoroutineScope) = load(activity, scope, AdType.SKIP_POPUP_OLD)

    fun loadAdInterBack(activity: AppCompatActivity, scope: CoroutineScope) = load(activity, scope, AdType.BACK_HOME)

    fun loadAdInterTry(activity: AppCompatActivity, scope: CoroutineScope) = load(activity, scope, AdType.IMAGE_GEN)

    private fun load(activity: AppCompatActivity, scope: CoroutineScope, adType: AdType) {
        val repository = InterstitialAdRepository.getInstance()
        if (BillingClientManager.getInstance().hasActiveSubscription() || repository.getAd(adType) != null) return
        val units = listOfNotNull(
            adType.highFloorAdUnitId.takeIf { adType.isHighFloorEnabled() },
            adType.adUnitId.takeIf { adType.isEnabled() },
        )
        if (units.isEmpty()) return
        scope.launch {
            val ad = if (units.size == 2) AdLoader2.loadWithFallbackById(activity, units[0], units[1])
            else AdLoader2.loadAdById(activity, units[0])
            if (ad != null) repository.put(adType, ad)
        }
    }
}
