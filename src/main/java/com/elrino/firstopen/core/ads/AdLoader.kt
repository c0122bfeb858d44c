package com.elrino.firstopen.core.ads

import ad.preload.PreloadManager2
import android.app.Activity
import android.content.Context
import ads.nativeload.LoadedNativeResult
import app.ads.NativeAdConfig
import app.backup.FoNativeAdLoader

/**
 * Starts a first-open native loading into the preload manager under its preload key, where the
 * screen that shows it takes it from. A placement whose show flag is off loads nothing.
 */
object AdLoader {

    /** The native of the screen being shown or about to be shown. */
    fun loadNativeAd(manager: PreloadManager2, context: Context, config: NativeAdConfig) {
        if (!config.isShowAllowed) return
        manager.startPreload(config.nativeConfig.preloadKey, context, FoNativeAdLoader(config), 1)
    }

    /** The native of a later screen, loaded ahead only while its prepare flag is on. */
    fun preloadNativeAd(manager: PreloadManager2, context: Context, config: NativeAdConfig) {
        if (config.isPrepareAllowed) loadNativeAd(manager, context, config)
    }

    /** Like loadNativeAd, but waits for a batch already loading and loads only into an empty queue. */
    fun startPreloadFromActivity(manager: PreloadManager2, activity: Activity, config: NativeAdConfig) {
        if (!config.isShowAllowed) return
        manager.startPreloadFromActivity(config.nativeConfig.preloadKey, activity, FoNativeAdLoader(config))
    }

    /** Takes an ad from the backup preload, which any first-open slot may use when its own units give none. */
    fun pollBackupAd(manager: PreloadManager2): LoadedNativeResult? = manager.pollAd("PRELOAD_KEY_BACKUP")
}
