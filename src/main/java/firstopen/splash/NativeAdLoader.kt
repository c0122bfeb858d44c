package firstopen.splash

import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.core.ads.AdLoaderHelper
import ad.preload.PreloadManager2
import adconfig.AdShowConfig
import ads.nativeload.LoadedNativeResult

object NativeAdLoader {
    /**
     * Load native ad through the PreloadManager's preloads map and wait for it with waitAndPeekAd()
     */
    suspend fun loadNativeAd(
        preloadManager: PreloadManager2,
        activity: CoreFirstOpenActivity,
        id: AdShowConfig
    ): LoadedNativeResult? {
        AdLoaderHelper.ensureLoaded(preloadManager, activity, id)
        // With no preload registered under the placement name, null is returned without waiting.
        val nativePreload = preloadManager.preloads[id.placementName]
        return nativePreload?.waitAndPeekAd()
    }
}
