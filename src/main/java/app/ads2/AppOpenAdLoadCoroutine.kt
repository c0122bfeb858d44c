/*
 * Loads an app open ad with the Google Mobile Ads SDK and suspends until an AdLoadListener reports
 * back through one of two ContinuationCallback instances that wrap the same continuation.
 * AdRequestHelper adds extra parameters to the request builder before it is built.
 */
package app.ads2

import androidx.activity.ComponentActivity
import com.ads.control.ads.AdUnit
import com.ads.control.ads.c_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import callbacks.ContinuationCallback
import ads.AdsManager
import ads.manager.AdRequestHelper
import ads.mediation.AdCallbackAdapter
import ads.result.AdLoadListener
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AppOpenAdLoadCoroutine(
    activity: ComponentActivity,
    adUnit: AdUnit,
): Any? = suspendCancellableCoroutine { cont ->
    val onAdLoaded = ContinuationCallback(cont, 1)
    val onAdFailToLoad = ContinuationCallback(cont, 2)

    val mgr = AdsManager.getInstance()
    val config = mgr.config
    val callback = AdCallbackAdapter(9)
    val adUnitId = adUnit.adUnitId
    val builder = AdRequest.Builder()
    AdRequestHelper.applyParams(
        builder,
        c_2.a(adUnit),
        adUnit.adUnitId,
    )
    // load returns at once, and the coroutine stays suspended until the listener reports back.
    AppOpenAd.load(
        activity,
        adUnitId,
        builder.build(),
        AdLoadListener(callback, onAdLoaded, onAdFailToLoad),
    )
}
