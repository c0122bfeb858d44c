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
    adUnitId = when (val adId = foNative.adUnitId) {
        is AdUnitId.AdUnitIdSingle -> adId.adUnitAllPrice.adUnitId
        is AdUnitId.AdUnitIdDouble -> adId.adUnitHighFloor.adUnitId
        is AdUnitId.AdUnitIdTriple -> adId.adUnitHighFloor1.adUnitId
    },
    layoutId = foNative.nativeConfig.layoutId,
    canShowAds = foNative.isShowAllowed,
    canReloadAds = true,
) {
    override fun toString(): String =
        "NativeAdBackupConfig(adUnitId=${foNative.adUnitId}, layoutId=$layoutId, canShowAds=$canShowAds, canReloadAds=$canReloadAds)"
}
