/*
 * Shows a splash interstitial through AdLoader2 once the activity is resumed, passing the four
 * callbacks and adConfig on unchanged. An activity that is already resumed gets the ad at once;
 * otherwise run suspends until the lifecycle reaches RESUMED.
 */
package firstopen.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import ads.model.LoadedAd
import app.ads2.AdLoader2
import kotlinx.coroutines.coroutineScope

class LifecycleAdLoadJob(
    private val activity: ComponentActivity,
    private val adConfig: LoadedAd,
    private val firstLoader: () -> Unit,
    private val secondLoader: () -> Unit,
    private val adSet: () -> Unit,
    private val thirdLoader: () -> Unit
) {
    suspend fun run(): Unit = coroutineScope {
        // Shows the interstitial with the click, impression, next and close actions in that order.
        val resumeCallback = {
            AdLoader2.showInterstitial(activity, firstLoader, secondLoader, adSet, thirdLoader, adConfig)
        }

        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            resumeCallback.invoke()
        } else {
            val isLoaded = AtomicBoolean(false)
            // repeatOnLifecycle runs its block again on every resume and returns only when the
            // lifecycle is destroyed, so run stays suspended until then.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only the first resume shows the ad; on later resumes after a pause the flag is
                // already set, so nothing happens.
                if (isLoaded.compareAndSet(false, true)) resumeCallback.invoke()
            }
        }
    }

}
