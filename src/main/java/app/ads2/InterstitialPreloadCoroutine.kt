/*
 * Passes the loaded interstitial and its listener to InterstitialShowCoroutine, run inside
 * LifecycleHelper.repeatOnResumed for the activity.
 */
package app.ads2

import androidx.activity.ComponentActivity
import ads.LifecycleHelper
import ads.model.LoadedAd

suspend fun InterstitialPreloadCoroutine(
    activity: ComponentActivity,
    interstitialResult: LoadedAd,
    callback: AdEventListener,
) {
    LifecycleHelper.repeatOnResumed(activity) {
        InterstitialShowCoroutine(interstitialResult, activity, callback)
    }
}
