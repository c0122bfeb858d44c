/*
 * Holds at most one loaded interstitial per placement in a single shared map. InterstitialAdLoader
 * fills a placement with put and skips it while getAd returns an ad; InterstitialAdShower takes
 * the ad out with remove before showing it, so the same loaded ad is not handed out twice and the
 * next load can start. Each AdType pairs a high-floor unit with a normal unit and reads its two
 * remote switches.
 */
package com.galsavel.chatai.ad

import ads.model.LoadedAd
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.RemoteConfigManager

/**
 * The interstitials loaded ahead of their screens, one per placement, each with its high-floor unit
 * (tried first when switched on) and its normal unit.
 */
class InterstitialAdRepository private constructor() {

    enum class AdType(val highFloorAdUnitId: String, val adUnitId: String) {
        SKIP_POPUP_NEW("YOUR_INTER_SKIP_POPUP_NEW_HF_AD_UNIT_ID", "YOUR_INTER_SKIP_POPUP_NEW_AD_UNIT_ID"),
        SKIP_POPUP_OLD("YOUR_INTER_SKIP_POPUP_OLD_HF_AD_UNIT_ID", "YOUR_INTER_SKIP_POPUP_OLD_AD_UNIT_ID"),
        BACK_HOME("ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"),
        IMAGE_GEN("ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004");

        /**
         * The first switch of each placement gates its high-floor unit, which InterstitialAdLoader
         * tries first.
         */
        fun isHighFloorEnabled(): Boolean = when (this) {
            SKIP_POPUP_NEW -> RemoteConfigManager.enableInterSkipPopupNewUser1
            SKIP_POPUP_OLD -> RemoteConfigManager.enableInterSkipPopupOldUser1
            BACK_HOME -> ConfigHelper.isInterBackHomeButton1Enabled()
            IMAGE_GEN -> ConfigHelper.isInterTryImageGen1Enabled()
        }

        /**
         * The second switch gates the normal unit; with both switches off the loader loads nothing
         * for the placement.
         */
        fun isEnabled(): Boolean = when (this) {
            SKIP_POPUP_NEW -> RemoteConfigManager.enableInterSkipPopupNewUser2
            SKIP_POPUP_OLD -> RemoteConfigManager.enableInterSkipPopupOldUser2
            BACK_HOME -> ConfigHelper.isInterBackHomeButton2Enabled()
            IMAGE_GEN -> ConfigHelper.isInterTryImageGen2Enabled()
        }
    }

    private val ads = mutableMapOf<AdType, LoadedAd>()

    fun getAd(adType: AdType): LoadedAd? = ads[adType]

    /**
     * Tells which unit the held ad came from by comparing its unit id with the placement's
     * high-floor id; false when the placement holds no ad, since null never equals a String.
     */
    fun hasHighFloorAd(adType: AdType): Boolean = ads[adType]?.adUnitId == adType.highFloorAdUnitId

    fun put(adType: AdType, ad: LoadedAd) {
        ads[adType] = ad
    }

    fun remove(adType: AdType): LoadedAd? = ads.remove(adType)

    companion object {
        // Created once when the companion loads, so every caller of getInstance shares one map.
        private val INSTANCE = InterstitialAdRepository()

        @JvmStatic
        fun getInstance(): InterstitialAdRepository = INSTANCE
    }
}
