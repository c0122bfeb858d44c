/*
 * Loads the two language-screen native ads from the splash in order. It starts a preload for the
 * first language config, waits on the "NativeLanguage1" entry, and then loads the second config
 * through NativeAdLoader.
 */
package firstopen.splash

import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.splash.FOSplashActivity
import com.elrino.firstopen.core.ads.AdLoader
import ad.preload.PreloadManager2
import kotlinx.coroutines.coroutineScope

class SplashNativeAdJob(
    private val splashActivity: FOSplashActivity,
    private val templateConfig: FOTemplateAdConfig
) {
    suspend fun run(): Unit = coroutineScope {
        val defaultPreload = PreloadManager2.getManager()
        val adConfig = templateConfig.languageAdConfig.nativeLanguage1
        
        // Try to load with default preload manager
        AdLoader.startPreloadFromActivity(defaultPreload, splashActivity, adConfig)
        
        // Wait for the loaded ad
        val nativePreload = defaultPreload.preloads["NativeLanguage1"]
        // If there is no entry, the wait is skipped, so the second load starts at once.
        nativePreload?.waitAndPeekAd()
        
        // Now load the second language native ad
        val fullScreenLayoutId = templateConfig.languageAdConfig.nativeLanguage2
        NativeAdLoader.loadNativeAd(PreloadManager2.getManager(), splashActivity, fullScreenLayoutId)
    }
}
