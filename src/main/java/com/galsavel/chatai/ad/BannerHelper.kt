package com.galsavel.chatai.ad

import ads.BannerSize
import ads.BannerType
import ads.banner.BannerAdConfig
import ads.banner.BannerAdConfig2
import ads.banner.BannerAdController
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.ads.control.ads.AdUnit

/**
 * Builds the banner slots of the app's screens: with the high-floor unit switched on, adId is
 * tried first and adId2 is its fallback; otherwise only adId2 loads.
 */
object BannerHelper {

    @JvmStatic
    fun getBannerConfig(adId: String, adId2: String, highFloor: Boolean): BannerAdConfig =
        if (highFloor) BannerAdConfig2(AdUnit.OnlyId(adId2), AdUnit.OnlyId(adId), true, BannerSize.BANNER)
        else BannerAdConfig(AdUnit.OnlyId(adId2), false, true, BannerType.DEFAULT, BannerSize.BANNER)

    @JvmStatic
    fun initBannerAds(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        adId: String,
        adId2: String,
        highFloor: Boolean,
    ): BannerAdController = BannerAdController(activity, lifecycleOwner, getBannerConfig(adId, adId2, highFloor))
}
