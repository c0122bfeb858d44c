package app.backup

import ads.nativead.AdLoadConfig
import app.ads.NativeAdConfig
import com.elrino.firstopen.core.ads.AdUnitId

/**
 * Every AdUnitId variant resolves to its first id, whatever its length; reloading is always
 * allowed regardless of foNative.
 */
data class NativeAdBackupConfig(
    val foNative: NativeAdConfig,
) : AdLoadConfig(
    adUnit = when (val adId = foNative.adUnitId) {
        is AdUnitId.AdUnitIdSingle -> adId.adUnitAllPrice
        is AdUnitId.AdUnitIdDouble -> adId.adUnitHighFloor
        is AdUnitId.AdUnitIdTriple -> adId.adUnitHighFloor1
    },
    autoShow = foNative.isShowAllowed,
    preload = true,
    retryCount = foNative.nativeConfig.layoutId,
) {
    override fun toString(): String =
        "NativeAdBackupConfig(adUnitId=${foNative.adUnitId}, layoutId=$retryLimit, canShowAds=$autoShow, canReloadAds=$preload)"
}
