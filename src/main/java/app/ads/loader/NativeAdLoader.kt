/*
 * Returns a native ad for a key. It is taken from the preloader when NativeAdCache reports a
 * cached ad; otherwise it is loaded through NativeAdCache under a timeout. Every outcome,
 * including a timeout, comes back as a Result and is logged.
 */
package app.ads.loader

import ad.preload.PreloadManager2
import ads.nativead.AdLoadConfig
import androidx.activity.ComponentActivity
import app.interstitial.InterstitialNativeAd
import app.interstitial.NativeAdCache
import app.task.TaskManager
import flow.AppFlow
import kotlinx.coroutines.TimeoutCancellationException

object NativeAdLoader : TaskManager() {
    override val tag: String = "NativeAdLoader"

    /**
     * Keeps the config from the latest call for each key. A later call with the same key
     * overwrites it.
     */
    private val requests = mutableMapOf<String, AdLoadConfig>()

    suspend fun loadNative(
        activity: ComponentActivity,
        key: String,
        adUnit: AdLoadConfig,
        timeout: Long
    ): Result<InterstitialNativeAd> {
        requests[key] = adUnit

        // Reuse a preloaded ad for this key when one is cached
        val ad = if (!NativeAdCache.hasCachedAd(key)) null
        else
            PreloadManager2.getManager().getPreloader(key)?.getAd()?.let {
                InterstitialNativeAd(key, it)
            }

        // If the cache reports an ad but the preloader returns none, ad is null and a fresh load
        // runs.
        val result = if (ad != null) {
            Result.success(ad)
        } else try {
            withTimeout(
                timeout = timeout, adUnitId = key
            ) {
                val ad = NativeAdCache.loadAd(
                    activity, key,
                    config = adUnit
                )
                if (ad != null) Result.success(ad)
                else
                    Result.failure(IllegalStateException("Ad failed to load"))
            }
        } catch (e: Exception) {
            // A timeout becomes AdLoadTimeoutException. Other exceptions are returned unchanged.
            if (e is TimeoutCancellationException) Result.failure(AdLoadTimeoutException)
            else Result.failure(e)
        }

        AppFlow.log("[$adUnit] InterstitialNativeAd load result: $result")

        return result
    }
}
