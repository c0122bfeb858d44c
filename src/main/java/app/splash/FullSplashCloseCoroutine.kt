/*
 * Suspends until the splash activity's full-screen load completes and tracks a close event only
 * for a native splash result; any other result logs nothing.
 */
package app.splash

import com.elrino.firstopen.template1.splash.FOSplashActivity
import firstopen.splash.NativeSplashResult
import registry.Analytics

class FullSplashCloseCoroutine(val activity: FOSplashActivity) {
    suspend fun close() {
        val result = activity.loadSplashFullScreenDeferred.await()
        when (result) {
            is NativeSplashResult -> {
                Analytics.track("native_full_splash_close")
            }
            else -> {}
        }
    }
}
