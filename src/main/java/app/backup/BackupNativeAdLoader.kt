package app.backup

import ads.nativead.NativeAdController
import ads.nativeload.LoadedNativeResult
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.factory.NativeAdLoader
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdLoader
import flow.AppFlow
import ads.request.AdLoadRequest

class BackupNativeAdLoader(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    config: NativeAdBackupConfig,
) : NativeAdController(
    context = context,
    lifecycleOwner = lifecycleOwner,
    config = config,
) {
    /**
     * Backup configs load through FoNativeAdLoader; any other config keeps the inherited ad
     * source.
     */
    override fun createAdSource(): NativeAdLoader {
        return when (val config = super.config) {
            is NativeAdBackupConfig -> FoNativeAdLoader(config.foNative)
            else -> super.createAdSource()
        }
    }

    // Prefers the preloaded high-floor ad, then the backup preload, else the regular flow
    override suspend fun pollOrAwaitAdNative(): LoadedNativeResult? {
        // An ad this controller already holds wins over both preloads.
        if (loadedAd != null) return super.pollOrAwaitAdNative()
        // Single ids yield null here, so a preloaded ad then counts as high floor only if its
        // adUnitId is also null.
        val highFloorAdUnitId = when (val conf = config) {
            is NativeAdBackupConfig -> when (val foConf = conf.foNative.adUnitId) {
                is AdUnitId.AdUnitIdSingle -> null
                is AdUnitId.AdUnitIdDouble -> foConf.adUnitHighFloor.adUnitId
                is AdUnitId.AdUnitIdTriple -> foConf.adUnitHighFloor1.adUnitId
            }

            else -> null
        }
        // A missing preload or a different ad unit both end as null rather than throwing.
        val highFloor = runCatching {
            val ad = preloadManager.getPreloader(adKey)?.getAd()
                ?: throw NullPointerException("NativeAd is null")
            if (ad.nativeAd.adUnitId != highFloorAdUnitId) {
                throw IllegalStateException("NativeAd is not high floor")
            }
            ad
        }.getOrNull()

        val backup = runCatching {
            preloadManager.preloads["PRELOAD_KEY_BACKUP"]?.getAd()
                ?: throw NullPointerException("NativeAd is null")
        }.getOrElse {
            null
        }
        return when {
            // Only a chosen high-floor ad triggers pollAd on adKey; a backup ad is taken from the
            // backup preload instead.
            highFloor != null -> highFloor.also { preloadManager.pollAd(key = adKey) }
            backup != null -> backup.also {
                AdLoader.pollBackupAd(preloadManager)
            }

            else -> super.pollOrAwaitAdNative()
        }
    }

    override fun requestAds(param: AdLoadRequest) {
        // AppFlow.scope is touched only while the backup preload is inactive, and always before
        // the normal request starts.
        if (!preloadManager.isPreloadActive("PRELOAD_KEY_BACKUP")) {
            // Accessing AppFlow.scope forces its initialisation
            AppFlow.scope
        }
        super.requestAds(param)
    }
}
