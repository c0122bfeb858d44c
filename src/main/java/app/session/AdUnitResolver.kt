package app.session

import app.ads.NativeAdConfig
import app.ads.helpers.describeAdUnit
import com.elrino.firstopen.core.ads.AdUnitId

/**
 * The ad unit and the log name of a first-open native placement, from its config and its remote
 * switches.
 */
object AdUnitResolver {
    fun resolveAdUnitId(config: NativeAdConfig): AdUnitId = config.nativeConfig.adUnitId

    fun resolveName(config: NativeAdConfig): String =
        resolveAdUnitId(config).describeAdUnit(config.placementName, config.isShowAllowed, config.isPrepareAllowed)
}
