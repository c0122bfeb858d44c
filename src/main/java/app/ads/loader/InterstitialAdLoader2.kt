/*
 * Loads an interstitial ad for an ad unit and tries fallback units in order when an earlier
 * request fails. loadAdWithFallback checks the network, then calls requestAd once per unit until
 * one succeeds. requestAd wraps loadInterstitial in a timeout and logs the outcome.
 * loadInterstitial turns the callback-based AdsManager load into a suspending call. Failures,
 * including timeouts and a missing network, come back as failed Results.
 */
package app.ads.loader

import errors.NoNetworkException
import settings.AdSettings
import ad.preload.PreloadManager2
import ads.AdsManager
import android.content.Context
import androidx.activity.ComponentActivity
import app.task.TaskManager
import com.ads.control.ads.AdUnit
import com.elrino.firstopen.core.ads.AdUnitId
import flow.AppFlow
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.model.LoadedAd
import app.ads2.AdLoadCallback

object InterstitialAdLoader2 : TaskManager() {
    override val tag: String = "InterstitialAdLoader"

    /**
     * If the callback resumes with a LoadedAd, it is wrapped in a success. If it resumes with
     * null, the result is a failure carrying IllegalStateException.
     */
    suspend fun loadInterstitial(
        context: Context,
        unit: AdUnit
    ): Result<LoadedAd> {
        // The coroutine stays suspended until AdLoadCallback resumes cont, with null when the load
        // fails. Only IdWithAdRequest units carry request params; other units pass null.
        return suspendCancellableCoroutine<LoadedAd?> { cont ->
            val adId = unit.adUnitId
            val req = when (unit) {
                is AdUnit.IdWithAdRequest -> unit.adRequestParam
                else -> null
            }
            val callback = AdLoadCallback(0, unit, cont)
            AdsManager.getInstance().loadAd(context, adId, req, callback)
        }?.let { Result.success(it) } ?: Result.failure(IllegalStateException("Ad failed to load"))
    }

    suspend fun loadAdWithFallback(
        activity: ComponentActivity,
        adUnitId: AdUnitId
    ): Result<LoadedAd> {
        // The network is checked once, before any request, so no unit is tried while offline.
        if (!PreloadManager2.isNetworkAvailable(activity)){
            return Result.failure(NoNetworkException)
        }

        // For example, suppose a triple id's first high-floor unit fails and the second loads. The
        // result is the second unit's ad, and the all-price unit is never requested.
        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> requestAd(
                context = activity, adUnit = adUnitId.adUnitAllPrice, timeout = AdSettings.primaryTimeout
            )

            is AdUnitId.AdUnitIdDouble -> {
                // Only the first unit gets primaryTimeout. Every fallback request uses
                // fallbackTimeout.
                val adResult =
                    requestAd(context = activity, adUnit = adUnitId.adUnitHighFloor, timeout = AdSettings.primaryTimeout)
                if (adResult.isFailure) {
                    val e = adResult.exceptionOrNull()
                    // Retry with the fallback unit and its own timeout
                    requestAd(
                        context = activity, adUnit = adUnitId.adUnitAllPrice, timeout = AdSettings.fallbackTimeout
                    )
                } else adResult
            }

            is AdUnitId.AdUnitIdTriple -> {
                val adResult =
                    requestAd(context = activity, adUnit = adUnitId.adUnitHighFloor1, timeout = AdSettings.primaryTimeout)
                if (adResult.isFailure) {
                    val e = adResult.exceptionOrNull()
                    // Retry with the second high-floor unit, then the all-price unit, each with its own timeout
                    val secondResult = requestAd(
                        context = activity, adUnit = adUnitId.adUnitHighFloor2, timeout = AdSettings.fallbackTimeout
                    )
                    // When all three units fail, the failure returned is the one from the
                    // all-price unit.
                    if (secondResult.isFailure) requestAd(
                        context = activity, adUnit = adUnitId.adUnitAllPrice, timeout = AdSettings.fallbackTimeout
                    ) else secondResult
                } else adResult
            }
        }
    }

    /**
     * Turns any Exception from the load or the timeout wrapper into a failed Result, so callers
     * only need to check isFailure.
     */
    suspend fun requestAd(
        context: Context, adUnit: AdUnit, timeout: Long
    ): Result<LoadedAd> {
        val result = try {
            withTimeout(
                timeout = timeout,
                adUnitId = adUnit.adUnitId
            ) {
                loadInterstitial(context, adUnit)
            }
        } catch (e: Exception) {
            // A timeout reaches here as TimeoutCancellationException. It is replaced by
            // AdLoadTimeoutException so it can be told apart from an ordinary load error.
            if (e is TimeoutCancellationException) Result.failure(AdLoadTimeoutException)
            else Result.failure(e)
        }

        // Both outcomes are logged before the result is returned.
        AppFlow.log(
            "[${adUnit.adUnitId}] InterstitialAd load result: ${if (result.isSuccess) "InterstitialAd loaded successfully with ad: ${result.getOrNull()?.adUnitId}" else "InterstitialAd load failed: ${result.exceptionOrNull()?.message}" }"
        )

        return result
    }
}
