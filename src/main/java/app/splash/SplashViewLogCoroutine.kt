/*
 * Suspends until the splash activity's full-screen load completes and logs a view event named for
 * the result type, native full splash or interstitial; any other result is ignored.
 */
package app.splash

import com.elrino.firstopen.template1.splash.FOSplashActivity
import firstopen.splash.InterSplashResult
import firstopen.splash.NativeSplashResult
import registry.Analytics

class SplashViewLogCoroutine(
    val activity: FOSplashActivity,
) {
    suspend fun log() {
        val result = activity.loadSplashFullScreenDeferred.await()
        when (result) {
            is NativeSplashResult -> {
                Analytics.track("native_full_splash_view")
            }
            is InterSplashResult -> {
                Analytics.track("inter_splash_view")
            }
            else -> {}
        }
    }
}
