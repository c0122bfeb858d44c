package firstopen.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import splashflow.SplashAdSet
import splashflow.SplashLoader
import java.util.concurrent.atomic.AtomicBoolean
import adresult.LoadedAd
import kotlinx.coroutines.coroutineScope

class LifecycleAdLoadJob(
    private val activity: ComponentActivity,
    private val adConfig: LoadedAd,
    private val firstLoader: SplashLoader,
    private val secondLoader: SplashLoader,
    private val adSet: SplashAdSet,
    private val thirdLoader: SplashLoader
) {
    suspend fun run(): Unit = coroutineScope {
        val resumeCallback = HeaderClickListener(activity, adConfig, firstLoader, secondLoader, adSet, thirdLoader)

        // When already resumed the callback runs once right away; otherwise repeatOnLifecycle
        // reruns the block on every resume until the lifecycle is destroyed.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            resumeCallback.invoke()
        } else {
            // Shared by every resume pass of the block below.
            val isLoaded = AtomicBoolean(false)
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadWhenResumed(isLoaded, resumeCallback)
            }
        }
    }

}
