package request

import ads.BannerSize
import ads.BannerType
import ads.manager.AdRequestHelper
import android.app.Activity
import com.ads.control.ads.AdUnit
import com.ads.control.ads.c_2
import com.google.android.gms.ads.AdRequest

/**
 * One banner request: the unit, its type and size, and the ad request built with the unit's
 * parameters.
 */
class AdRequestFactory(
    val activity: Activity,
    val adUnit: AdUnit,
    val bannerType: BannerType,
    val bannerSize: BannerSize,
) {
    val adUnitId: String get() = adUnit.adUnitId

    fun build(): AdRequest =
        AdRequest.Builder().also { AdRequestHelper.applyParams(it, c_2.a(adUnit), adUnitId) }.build()
}
