package com.galsavel.chatai.ad

import ads.BannerSize
import ads.BannerType
import android.app.Activity
import app.banner.load.HighFloorBannerLoader
import app.banner.load.SingleBannerLoader
import com.ads.control.ads.AdUnit
import com.galsavel.chatai.utils.ConfigHelper
import preload.PreloadManager2
import preload.PreloadOption

/**
 * Preloads the banners of the app's screens under their preload keys, where a screen's banner
 * controller takes them.
 */
object PreloadManager {

    /**
     * With useAm1, adUnitAm1 is tried first and adUnitAm2 is its fallback; otherwise only
     * adUnitAm2 loads.
     */
    fun preloadBannerByKey(
        activity: Activity,
        adUnitAm1: String,
        adUnitAm2: String,
        useAm1: Boolean,
        preloadKeyName: String,
    ) {
        val loader = if (useAm1) {
            HighFloorBannerLoader(AdUnit.OnlyId(adUnitAm1), AdUnit.OnlyId(adUnitAm2), BannerType.DEFAULT, BannerSize.BANNER)
        } else {
            SingleBannerLoader(AdUnit.OnlyId(adUnitAm2), BannerType.DEFAULT, BannerSize.BANNER)
        }
        PreloadManager2.getInstance().preload(preloadKeyName, activity, loader, PreloadOption().count)
    }

    /** The home screen's banner, when either home banner unit is switched on. */
    fun preloadBannerHome(activity: Activity) {
        if (ConfigHelper.isBannerHome1Enabled() || ConfigHelper.isBannerHome2Enabled()) {
            preloadBannerByKey(
                activity,
                "YOUR_BANNER_HOME_AD_UNIT_ID_1",
                "YOUR_BANNER_HOME_AD_UNIT_ID_2",
                ConfigHelper.isBannerHome1Enabled(),
                "PRELOAD_KEY_BANNER_HOME",
            )
        }
    }
}
