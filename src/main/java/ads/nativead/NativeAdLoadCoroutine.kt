/*
 * Turns a callback-based Google Mobile Ads native load into a suspending call. A fresh
 * AdCallbackDispatcher, forwarding to parentChannel when one is given, goes into a
 * NativeAdLoadCallback that resumes the continuation. That callback is wrapped in a
 * ForwardingAdCallback and then in a request listener, and both the AdLoader's native-ad listener
 * and its ad-event listener report to that listener. The request starts video muted and asks for
 * multiple images.
 */
package ads.nativead

import ads.AdsManager
import ads.FullScreenCallback as NativeAdRequestListener
import ads.format.AdFormat
import ads.manager.AdEventListener
import ads.manager.AdRequestHelper
import ads.manager.AdsRegistry
import ads.manager.NativeLoadedListener as Tier1AdLoader
import android.content.Context
import app.ads.dispatch.AdCallbackDispatcher
import app.ads.dispatch.ForwardingAdCallback
import app.purchase.BillingManager
import com.ads.control.R
import com.ads.control.ads.AdUnit
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until NativeAdLoadCallback resumes the continuation. Both failure and success come back
 * as a returned value, never thrown. With a pending purchase (hasPending), no request starts and nothing here
 * resumes the continuation.
 */
internal suspend fun loadNativeAd(
    parentChannel: AdCallbackDispatcher?,
    context: Context,
    adUnit: AdUnit,
    layoutId: Int,
    shouldCached: Boolean
): Any? = coroutineScope {
    // Nothing here withdraws the AdLoader request when the caller cancels; only the wait ends.
    suspendCancellableCoroutine<Any?> { continuation ->
        val dispatcher = AdCallbackDispatcher().also {
            if (parentChannel != null) {
                // Events from this load are also forwarded to parentChannel.
                it.addCallback(parentChannel.createForwarder())
            }
        }
        val adCallback = NativeAdLoadCallback(
            startTimeMillis = System.currentTimeMillis(),
            continuation = continuation,
            channel = dispatcher,
            adUnit = adUnit
        )
        AdsManager.getInstance()
        val adUnitId = adUnit.adUnitId
        val requestParam = com.ads.control.ads.c_2.a(adUnit)
        val forwarder = ForwardingAdCallback(adCallback, dispatcher, shouldCached)
        val registry = AdsRegistry.getInstance()
        // layoutId and the ad unit id travel with the listener that the AdLoader's two listeners
        // share.
        val requestListener = NativeAdRequestListener(forwarder, layoutId, adUnitId)
        // Ad unit ids listed in R.array.list_id_test are reported through
        // AdsRegistry.logTestAdUnit before the load starts.
        if (true == context.resources.getStringArray(R.array.list_id_test).toList()
                .contains(adUnitId)
        ) {
            AdsRegistry.logTestAdUnit(context, 5, adUnitId)
        }
        if (!BillingManager.getInstance().hasPending) {
            AdLoader.Builder(context, adUnitId)
                .forNativeAd(Tier1AdLoader(requestListener, context, adUnitId))
                .withAdListener(
                    AdEventListener(registry, requestListener, context, adUnitId)
                )
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setVideoOptions(
                        VideoOptions.Builder().setStartMuted(true).build()
                    ).setRequestMultipleImages(true)
                        .build()
                )
                .build().also { adLoader ->
                    com.facebook.appevents.j.u(context, adUnitId, AdFormat.NATIVE)
                    adLoader.loadAd(
                        AdRequest.Builder().also {
                            // Parameters derived from adUnit are applied to the request builder
                            // together with the ad unit id.
                            AdRequestHelper.applyParams(it, requestParam, adUnitId)
                        }.build()
                    )
                }
        }
    }
}
