/*
 * Suspends until the ad unit loads, resuming with the LoadedAd, or with null on failure, through a
 * kind 0 AdLoadCallback.
 */
package app.ads2

import ads.AdsManager
import android.content.Context
import com.ads.control.ads.AdUnit
import com.ads.control.ads.c_2
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AdLoadCoroutine(
    context: Context,
    adUnit: AdUnit,
): Any? = suspendCancellableCoroutine { cont ->
    AdsManager.getInstance()
        .loadAd(
            context,
            adUnit.adUnitId,
            c_2.a(adUnit),
            AdLoadCallback(0, adUnit, cont),
        )
}
