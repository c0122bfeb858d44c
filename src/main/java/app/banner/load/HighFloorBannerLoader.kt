/*
 * Tries the high-floor ad unit first and falls back to the all-price unit on any result other than
 * an AdConfigHolder, so at most two loads run, one after the other.
 */
package app.banner.load

import ads.AdConfigHolder
import ads.AdLoadResult
import ads.BannerSize
import ads.BannerType
import android.app.Activity
import com.ads.control.ads.AdUnit

class HighFloorBannerLoader(
    val adUnitIdHighFloor: AdUnit,
    val adUnitIdAllPrice: AdUnit,
    val bannerType: BannerType,
    val bannerSize: BannerSize,
) : BannerLoader() {

    override suspend fun load(activity: Activity): AdLoadResult {
        val highFloorResult = loadAd(
            activity,
            adUnitIdHighFloor,
            bannerType,
            bannerSize,
            true
        )

        return when (highFloorResult) {
            is AdConfigHolder -> {
                highFloorResult
            }

            else -> {
                // For example, if the high-floor load fails, one all-price load runs with the
                // high-floor flag false, and its result is returned whether or not it succeeds.
                loadAd(
                    activity,
                    adUnitIdAllPrice,
                    bannerType,
                    bannerSize,
                    false
                )
            }
        }
    }
}
