/*
 * Loads one banner ad by suspending the caller until a load callback wraps up the coroutine, while
 * each subclass chooses which ad units to try through the abstract load. loadAd raises the shared
 * loading flag, builds the request and a forwarding callback, then either fails at once because a
 * purchase is pending or hands the request to the dispatcher's loader. The flag is lowered after
 * the result has been logged.
 */
package app.banner.load

import ads.AdConfigHolder
import ads.AdFailedEvent
import ads.AdLoadResult
import ads.BannerSize
import ads.BannerType
import core.AdLoadCallback
import request.AdRequestDispatcher
import request.AdRequestFactory
import app.ads.dispatch.AdCallbackDispatcher
import app.purchase.BillingManager
import ads.AdsManager
import ads.model.AdErrorWrapper
import logging.AdsLogger
import android.app.Activity
import com.ads.control.ads.AdUnit
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BannerLoader {
    /**
     * The dispatcher is built on the first loadAd call and then reused by every later call on the
     * same loader.
     */
    val adManager = lazy { AdCallbackDispatcher() }

    val loading: AtomicBoolean = AtomicBoolean()

    abstract suspend fun load(activity: Activity): AdLoadResult

    fun logMessage(message: String) {
        AdsLogger.log("Banner ad:$message")
    }

    suspend fun loadAd(
        activity: Activity,
        adUnit: AdUnit,
        bannerType: BannerType,
        bannerSize: BannerSize,
        isHighFloorBanner: Boolean,
    ): AdLoadResult {
        loading.compareAndSet(false, true)
        logMessage("Ad with id($adUnit) starting load ad ...")
        AdsManager.getInstance()

        val adapter = AdRequestDispatcher.loader
        val adRequest = AdRequestFactory(activity, adUnit, bannerType, bannerSize)
        // The forwarder is told whether this load is for the high-floor unit.
        val adCallback = adManager.value.createForwarder(isHighFloorBanner)

        val result = suspendCancellableCoroutine<AdLoadResult> { continuation ->
            val loadCallback = AdLoadCallback(continuation, 0)
            // When a purchase is pending, no request is sent. A built error goes through the same
            // callback a real load would use, so the caller gets an AdFailedEvent tagged with the
            // request's ad unit id.
            if (BillingManager.getInstance().hasPending) {
                val loadAdError = LoadAdError(1999, "App isPurchased", "", null, null)
                val errorWrapper = AdErrorWrapper(loadAdError)
                loadCallback.deliver(AdFailedEvent(errorWrapper, adRequest.adUnitId))
            } else {
                adapter.load(adRequest, loadCallback, adCallback)
            }
        }

        // Results that are neither loaded nor failed are returned without a log line.
        if (result is AdConfigHolder) {
            logMessage("Ad with id($adUnit) has loaded with result: $result")
        } else if (result is AdFailedEvent) {
            logMessage("Ad with id($adUnit) has load error with result: $result")
        }

        loading.compareAndSet(true, false)
        return result
    }
}
