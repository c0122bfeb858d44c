/*
 * Wraps the callback-based AdsManager loader in suspend functions and shows interstitials. A
 * timeout, if given, bounds a load, and a fallback unit is tried only when the primary yields
 * nothing. Raw id overloads wrap ids in AdUnit.OnlyId. Showing builds an AdEventListener from the
 * caller's lambdas and launches the show in the activity's lifecycleScope, or skips straight to
 * the next action when there is no ad.
 */
package app.ads2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.AdsManager
import com.ads.control.ads.AdUnit
import com.ads.control.ads.c_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import ads.model.LoadedAd

/**
 * Loads ads through [AdsManager] and shows interstitials.
 */
object AdLoader2 {

    /**
     * Loads an ad for the given unit, optionally bounded by a timeout.
     * A timeout, if given, must be above 5000 ms.
     */
    suspend fun loadAd(
        context: Context,
        unit: AdUnit,
        timeoutMs: Long? = null
    ): LoadedAd? {
        return if (timeoutMs != null) {
            // require throws IllegalArgumentException for 5000 or less: 5000 fails and 5001
            // passes.
            require(timeoutMs > 5000L) { "Timeout must require > 5000 ms" }
            withTimeoutOrNull(timeoutMs) {
                // This recursive call passes no timeout, so it takes the suspending branch below;
                // withTimeoutOrNull cancels it and returns null if it has not finished within
                // timeoutMs.
                loadAd(context, unit)
            }
        } else {
            // Suspends until the AdLoadCallback that holds the continuation resumes it; being
            // cancellable lets the timeout above abort the wait.
            suspendCancellableCoroutine<LoadedAd?> { continuation ->
                AdsManager.getInstance().loadAd(
                    context,
                    unit.adUnitId,
                    c_2.a(unit),
                    AdLoadCallback(0, unit, continuation)
                )
            }
        }
    }

    suspend fun loadWithFallback(
        context: Context,
        primary: AdUnit.OnlyId,
        fallback: AdUnit.OnlyId
    ): LoadedAd? {
        // First try primary
        val p = loadAd(context, primary)
        // The fallback is requested only after the primary returns null; the two loads run one
        // after another, each without a timeout.
        if (p != null) return p
        // Then the fallback unit
        return loadAd(context, fallback)
    }

    fun showInterstitial(
        activity: ComponentActivity,
        onAdClicked: () -> Unit,
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit,
        ad: LoadedAd?
    ) {
        val callback = AdEventListener(
            activity = activity,
            onNextAction = onNextAction,
            onAdImpression = onAdImpression,
            onAdClicked = onAdClicked,
            onAdClose = onAdClose,
            adUnitHolder = ad
        )
        // With no ad the listener goes unused and onNextAction runs at once, so the caller's flow
        // continues without showing anything.
        if (ad != null) {
            activity.lifecycleScope.launch {
                // The show is tied to the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed.
                InterstitialPreloadCoroutine(activity, ad, callback)
            }
        } else {
            onNextAction.invoke()
        }
    }

    // --- Variant with default click and close callbacks ---
    fun showInterstitialWithDefaults(
        activity: AppCompatActivity,
        ad: LoadedAd?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit = {}
    ) {
        showInterstitial(
            activity = activity,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onNextAction = onNextAction,
            onAdClose = onAdClose,
            ad = ad
        )
    }

    // --- Convenience overloads taking raw ad unit ids ---
    suspend fun loadWithFallbackById(
        context: Context,
        adUnitId: String,
        fallbackAdUnitId: String,
    ): LoadedAd? = loadWithFallback(
        context = context,
        primary = AdUnit.OnlyId(adUnitId),
        fallback = AdUnit.OnlyId(fallbackAdUnitId)
    )

    suspend fun loadAdById(
        context: Context,
        adUnitId: String,
    ): LoadedAd? = loadAd(
        context = context,
        unit = AdUnit.OnlyId(adUnitId)
    )
}
