package firstopen.splash

import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.core.ads.AdLoader
import ad.preload.PreloadManager2
import app.ads.NativeAdConfig
import ads.nativeload.LoadedNativeResult

object NativeAdLoader {
    /**
     * Load native ad through the PreloadManager's preloads map and wait for it with waitAndPeekAd()
     */
    suspend fun loadNativeAd(
        preloadManager: PreloadManager2,
        activity: CoreFirstOpenActivity,
        id: NativeAdConfig
    ): LoadedNativeResult? {
        AdLoader.loadNativeAd(preloadManager, activity, id)
        // With no preload registered under the placement name, null is returned without waiting.
        val nativePreload = preloadManager.preloads[id.placementName]
        return nativePreload?.waitAndPeekAd()
    }
}
