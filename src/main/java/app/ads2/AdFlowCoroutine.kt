/*
 * Runs the interstitial flow for an already loaded ad inside LifecycleHelper.repeatOnResumed,
 * passing the activity, the possibly null ad and the three callbacks through unchanged.
 */
package app.ads2

import androidx.activity.ComponentActivity
import ads.LifecycleHelper
import ads.model.LoadedAd

suspend fun AdFlowCoroutine(
    activity: ComponentActivity,
    interstitialResult: LoadedAd?,
    onAdClicked: () -> Unit,
    onAdImpression: () -> Unit,
    onNextAction: () -> Unit,
) {
    LifecycleHelper.repeatOnResumed(activity) {
        InterstitialFlowCoroutine(
            activity,
            interstitialResult,
            onAdClicked,
            onAdImpression,
            onNextAction,
        )
    }
}
