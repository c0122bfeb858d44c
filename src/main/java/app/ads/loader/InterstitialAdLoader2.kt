package app.ads.loader

import errors.NoNetworkException
import settings.AdSettings
import util.NativeAdController
import ads.AdsManager
import android.content.Context
import androidx.activity.ComponentActivity
import app.task.TaskManager
import com.ads.control.ads.AdUnit
import com.elrino.firstopen.core.ads.AdUnitId
import logging.AppFlow
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.model.LoadedAd

object InterstitialAdLoader2 : TaskManager() {
    override val tag: String = "InterstitialAdLoader"

    suspend fun loadInterstitial(
        context: Context,
        unit: AdUnit
    ): Result<LoadedAd> {
        // The coroutine stays suspended until AdLoadCallback resumes cont. Only IdWithAdRequest
        // units carry request params; other units pass null.
        return suspendCancellableCoroutine { cont ->
            val adId = unit.adUnitId
            val req = when (unit) {
                is AdUnit.IdWithAdRequest -> unit.adRequestParam
                else -> null
            }
            val callback = AdLoadCallback(unit, cont)
            AdsManager.getInstance().loadAd(context, adId, req, callback)
        }
    }

    suspend fun loadAdWithFallback(
        activity: ComponentActivity,
        adUnitId: AdUnitId
    ): Result<LoadedAd> {
        // Without a network no unit is requested, so no timeout is spent waiting.
        if (!NativeAdController.isNetworkAvailable(activity)){
            return Result.failure(NoNetworkException)
        }

        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> requestAd(
                context = activity, adUnit = adUnitId.unit, timeout = AdSettings.primaryTimeout
            )

            is AdUnitId.AdUnitIdDouble -> {
                // The fallback unit is tried only after the first request fails or times out; a
                // success is returned unchanged.
                val adResult =
                    requestAd(context = activity, adUnit = adUnitId.first, timeout = AdSettings.primaryTimeout)
                if (adResult.isFailure) {
                    val e = adResult.exceptionOrNull()
                    // Retry with the fallback unit and its own timeout
                    requestAd(
                        context = activity, adUnit = adUnitId.second, timeout = AdSettings.fallbackTimeout
                    )
                } else adResult
            }

            is AdUnitId.AdUnitIdTriple -> {
                val adResult =
                    requestAd(context = activity, adUnit = adUnitId.first, timeout = AdSettings.primaryTimeout)
                if (adResult.isFailure) {
                    val e = adResult.exceptionOrNull()
                    // Retry with the fallback unit and its own timeout
                    requestAd(
                        context = activity, adUnit = adUnitId.third, timeout = AdSettings.fallbackTimeout
                    )
                } else adResult
            }
        }
    }

    suspend fun requestAd(
        context: Context, adUnit: AdUnit, timeout: Long
    ): Result<LoadedAd> {
        val result = try {
            // A timeout surfaces as TimeoutCancellationException and becomes
            // AdLoadTimeoutException. Any other exception becomes a failed Result instead of
            // propagating to the caller.
            withTimeout(
                timeout = timeout,
                adUnitId = adUnit.adUnitId
            ) {
                loadInterstitial(context, adUnit)
            }
        } catch (e: Exception) {
            if (e is TimeoutCancellationException) Result.failure(AdLoadTimeoutException)
            else Result.failure(e)
        }

        // Logged for success and failure alike, tagged with the unit id.
        AppFlow.log(
            "[${adUnit.adUnitId}] InterstitialAd load result: ${if (result.isSuccess) "InterstitialAd loaded successfully with ad: ${result.getOrNull()?.adId}" else "InterstitialAd load failed: ${result.exceptionOrNull()?.message}" }"
        )

        return result
    }
}
