/*
 * Holds two ad units: an all-price unit passed to the base config and a high-floor unit kept only
 * here. The base config's queries are answered from this class's own constructor values, so retry
 * follows cacheable and reload follows inline.
 */
package ads.banner

import ads.BannerSize
import ads.BannerType
import com.ads.control.ads.AdUnit

class BannerAdConfig2(
    val adUnitAllPrice: AdUnit,
    val adUnitHighFloor: AdUnit,
    private val inline: Boolean,
    private val cacheable: Boolean,
    private val bannerType2: BannerType,
    private val bannerSize2: BannerSize
) : BannerAdConfig(adUnitAllPrice, inline, cacheable, bannerType2, bannerSize2) {
    /**
     * The shorter form fixes cacheable to false and the type to BannerType.DEFAULT, so
     * isRetryAllowed reports false.
     */
    constructor(
        adUnitAllPrice: AdUnit,
        adUnitHighFloor: AdUnit,
        inline: Boolean,
        bannerSize2: BannerSize
    ) : this(adUnitAllPrice, adUnitHighFloor, inline, false, BannerType.DEFAULT, bannerSize2)

    override fun isRetryAllowed(): Boolean {
        return cacheable
    }
    override fun isReloadAllowed(): Boolean {
        return inline
    }

    override fun getBannerSize(): BannerSize {
        return bannerSize2
    }

    override fun getBannerType(): BannerType {
       return bannerType2
    }

    override fun getAdUnitId(): String {
        return adUnitAllPrice.adUnitId
    }
}
