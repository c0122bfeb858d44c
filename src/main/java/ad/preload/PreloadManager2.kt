/*
 * Keeps one Preloader per string key and routes preload requests, queue reads and callback
 * registration to it. Each start method returns early unless isNetworkAvailable passes. A
 * Preloader is created on the first start for its key and reused afterwards. Reads such as pollAd
 * and getAds go straight to that preloader's queue, so they see nothing until a load has queued a
 * result.
 */
package ad.preload

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import ads.AdCallback
import ads.nativead.AdLoadConfig
import ads.nativeload.LoadedNativeResult
import app.factory.HighFloorAdLoader
import app.factory.NativeAdLoader
import app.factory.SingleAdLoader
import app.purchase.BillingManager
import ads.mediation.MediationAdConfig
import kotlinx.coroutines.launch
import logging.AdsLogger
import util.await

class PreloadManager2 {

    val preloads = HashMap<String, Preloader>()

    companion object {
        @JvmField
        @Volatile
        var instance: PreloadManager2? = null

        @JvmStatic
        @Synchronized
        fun getManager(): PreloadManager2 = instance ?: PreloadManager2().also { instance = it }

        // Returns false while the billing manager reports a pending state, and also when the
        // connectivity lookup throws or there is no active network.
        @JvmStatic
        fun isNetworkAvailable(context: Context) = if (!BillingManager.getInstance().hasPending
        ) {
            runCatching {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            }.getOrNull()?.isConnected == true
        } else false
    }

    fun getAds(preloadKey: String): List<LoadedNativeResult> {
        // Returns a copy of the queue, so callers can't change it; an unknown key gives an empty
        // list.
        return preloads[preloadKey]?.queue?.toList().orEmpty()
    }

    fun getPreloader(keyPreload: String): Preloader? {
        return preloads[keyPreload]
    }

    fun hasAds(keyPreload: String): Boolean {
        return !preloads[keyPreload]?.queue?.toList().isNullOrEmpty()
    }

    fun isPreloadActive(preloadKey: String): Boolean {
        // True while a load batch is running or ads are waiting in the queue.
        return preloads[preloadKey]?.let { it.loading.get() || it.queue.isNotEmpty() } == true
    }

    fun pollAd(key: String): LoadedNativeResult? {
        return preloads[key]?.run {
            val result = queue.removeFirstOrNull()
            AdsLogger.log("FOR_TESTER_PRELOAD", "KEY[${this.key}] POLL => $result")
            logQueueSize()
            result
        }
    }

    /**
     * Mediation configs use the high-floor loader; any other config loads a single ad unit with
     * its retry limit. Either way one ad is requested.
     */
    fun preload(key: String, context: Context, nativeAdConfig: AdLoadConfig) {
        val strategy = when (nativeAdConfig) {
            is MediationAdConfig -> {
                HighFloorAdLoader(nativeAdConfig.highFloorAdUnit, nativeAdConfig.allPriceAdUnit, nativeAdConfig.priority)
            }
            else -> {
                SingleAdLoader(nativeAdConfig.adUnit, nativeAdConfig.retryLimit)
            }
        }
        startPreload(
            preloadKey = key,
            context = context,
            nativeLoadStrategy = strategy,
            buffer = 1
        )
    }

    fun startPreload(
        preloadKey: String,
        context: Context,
        nativeLoadStrategy: NativeAdLoader,
        buffer: Int,
    ) {
        if (!isNetworkAvailable(context)) return
        // Reusing the existing Preloader keeps its queue, counters and callbacks across calls.
        val preload = preloads[preloadKey] ?: Preloader(preloadKey).also { preloads[preloadKey] = it }
        preload.loadAds(context, nativeLoadStrategy, buffer)
    }

    fun startPreloadFromActivity(
        preloadKey: String,
        context: Activity,
        nativeLoadStrategy: NativeAdLoader,
    ) {
        if (!isNetworkAvailable(context)) return
        val p = preloads[preloadKey] ?: Preloader(preloadKey).also { preloads[preloadKey] = it }
        // Runs on the preloader's main-thread scope and skips when ads are already queued. It
        // checks the queue again after loading.await, so a batch that queued an ad in the meantime
        // is not followed by another request.
        p.scope.launch {
            with (p) {
                if (queue.isNotEmpty()) return@launch

                loading.await()
                if (queue.isEmpty()) {
                    loadAds(
                        context = context,
                        nativeLoadStrategy = nativeLoadStrategy,
                        buffer = 1
                    )
                }
            }
        }
    }

    fun addCallback(preloadKey: String, adCallback: AdCallback) {
        // Does nothing for a key that has no Preloader yet, so callbacks added before a preload
        // has started are lost.
        preloads[preloadKey]?.callbacks?.addCallback(adCallback)
    }

    fun removeCallback(preloadKey: String, adCallback: AdCallback) {
        preloads[preloadKey]?.callbacks?.removeCallback(adCallback)
    }

}
