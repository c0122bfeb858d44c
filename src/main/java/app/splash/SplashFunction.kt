package app.splash

import android.content.Intent
import androidx.activity.ComponentActivity
import com.elrino.firstopen.template1.splash.FOSplashActivity

class SplashFunction(
    val target: Any,
    val arity: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Arity picks the role: 0 runs the splash hand-off. Any other value folds one context element
     * into a running match count, over kotlinx.coroutines internals (SafeCollector, ScopeCoroutine)
     * that compile only inside that library; that branch stands in SplashFunctionSdkBranches.kt,
     * outside the build.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (arity) {
        0 -> {
            val activity = p1 as ComponentActivity
            val intent = p2 as Intent
            val splashActivity = target as FOSplashActivity
            // A splash activity other than this one does not move on
            if (activity !is FOSplashActivity || splashActivity == activity) {
                splashActivity.nextScreen(activity, intent)
            }
            Unit
        }
        else -> error("SplashFunction arity $arity is not in this build")
    }
}
