package splashtype

import com.elrino.firstopen.core.ads.AdUnitId

/**
 * The splash banner: shown from the given units, or not at all.
 */
sealed class SplashBannerType

data class SplashBannerAdUnit(val adUnitId: AdUnitId) : SplashBannerType()

object SplashBannerNone : SplashBannerType()
