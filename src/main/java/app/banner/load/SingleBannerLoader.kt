/*
 * Loads a banner from one ad unit with no fallback, always passing false as the high-floor flag to
 * the shared loadAd path.
 */
package app.banner.load

import ads.BannerSize
import ads.BannerType
import ads.AdLoadResult
import android.app.Activity
import com.ads.control.ads.AdUnit

class SingleBannerLoader(
    val adUnit: AdUnit,
    val bannerType: BannerType,
    val bannerSize: BannerSize,
) : BannerLoader() {

    override suspend fun load(activity: Activity): AdLoadResult {
        return loadAd(
            activity,
            adUnit,
            bannerType,
            bannerSize,
            false
        )
    }
}
