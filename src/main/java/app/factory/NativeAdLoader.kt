/*
 * Provides the shared loading step for native ad loaders: subclasses implement loadAd on top of
 * loadAdSuspending. That method runs loadNativeAd on the main dispatcher, logs the outcome and
 * returns it. Each loader creates its AdCallbackDispatcher lazily on the first load and reuses it
 * as the parent channel for later loads. isLoading is raised before the load and lowered after it
 * returns.
 */
package app.factory

import ads.nativead.loadNativeAd
import ads.nativeload.FailToLoadException
import ads.nativeload.LoadedNativeResult
import ads.nativeload.NativeResult
import app.ads.dispatch.AdCallbackDispatcher
import android.content.Context
import com.ads.control.ads.AdUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AdsLogger

abstract class NativeAdLoader {

    val adManager: Lazy<AdCallbackDispatcher> = lazy { AdCallbackDispatcher() }
    val isLoading = AtomicBoolean()

    abstract suspend fun loadAd(context: Context): NativeResult

    suspend fun startLoad(
        context: Context,
        adUnit: AdUnit,
        priority: Int,
    ): NativeResult {
        return loadAdSuspending(context, adUnit, priority, false)
    }

    suspend fun loadAdSuspending(
        context: Context,
        adUnit: AdUnit,
        priority: Int,
        isHighFloor: Boolean,
    ): NativeResult {
        isLoading.compareAndSet(false, true)
        logMessage("Ad with id($adUnit) starting load ad ...")
        val manager = adManager.value
        // The load itself runs on the main dispatcher
        val nativeResult = withContext(Dispatchers.Main) {
            loadNativeAd(
                parentChannel = manager,
                context = context,
                adUnit = adUnit,
                layoutId = priority,
                shouldCached = isHighFloor,
            ) as NativeResult
        }
        isLoading.compareAndSet(true, false)
        return run {
            // This when is an expression without an else, so it compiles only if
            // LoadedNativeResult and FailToLoadException cover every NativeResult. Each case is
            // logged and returned unchanged.
            when (nativeResult) {
                is LoadedNativeResult -> {
                    logMessage("Ad with id($adUnit) has loaded with result: $nativeResult")
                    nativeResult
                }

                is FailToLoadException -> {
                    logMessage("Ad with id($adUnit) has load error with result: $nativeResult")
                    nativeResult
                }
            }
        }
    }

    companion object {

        fun logMessage(message: String) {
            AdsLogger.log("Native ad:$message")
        }
    }
}
