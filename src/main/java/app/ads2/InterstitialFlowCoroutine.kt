/*
 * Builds an AdEventListener from the callbacks. When a result exists, it launches the display in
 * the activity's lifecycleScope. With no result, it calls onNextAction at once.
 */
package app.ads2

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.factory.ServiceFactory
import ads.model.LoadedAd
import kotlinx.coroutines.launch

suspend fun InterstitialFlowCoroutine(
    activity: ComponentActivity,
    interstitialResult: LoadedAd?,
    onAdClicked: () -> Unit,
    onAdImpression: () -> Unit,
    onNextAction: () -> Unit,
) {
    val callback =
        AdEventListener(
            activity,
            onNextAction,
            onAdImpression,
            onAdClicked,
            ServiceFactory(8) as () -> Unit,
            interstitialResult,
        )
    // launch returns a Job and never null, so onNextAction runs only when interstitialResult is
    // null.
    interstitialResult?.let { result ->
        activity.lifecycleScope.launch {
            InterstitialPreloadCoroutine(activity, result, callback)
        }
    } ?: onNextAction()
}
