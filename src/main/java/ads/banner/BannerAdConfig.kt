/*
 * Wraps an ad unit with banner options and exposes them through ReloadConfig: reload permission
 * follows autoRefresh and retry permission follows collapsible.
 */
package ads.banner

import ads.BannerSize
import ads.BannerType
import app.reload.ReloadConfig
import com.ads.control.ads.AdUnit

open class BannerAdConfig(
    val adUnit: AdUnit,
    private val collapsible: Boolean,
    private val autoRefresh: Boolean,
    private val bannerType: BannerType,
    private val bannerSize: BannerSize,
) : ReloadConfig {

    override fun isReloadAllowed() = autoRefresh

    /**
     * Every instance has the same 500 ms value, and no constructor parameter sets it.
     */
    val reloadDelayMillis = 500L

    open fun getBannerType() = bannerType

    override fun isRetryAllowed() = collapsible

    open fun getAdUnitId() = adUnit.adUnitId

    open fun getBannerSize() = bannerSize

}
