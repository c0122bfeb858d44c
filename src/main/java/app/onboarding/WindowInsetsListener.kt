package app.onboarding

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import systembars.SystemBarHelper

/**
 * Hides the navigation bar again whenever it becomes visible on the onboarding and interstitial-native screens. Each branch
 * also posts a delayed library action (tasks.PendingAction, not in this build); those posts stand in
 * WindowInsetsListenerOtherBranches.kt.
 */
class WindowInsetsListener(
    val activity: Activity,
    val kind: Int,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        // Both branches behave the same apart from the delayed action they post.
        when (kind) {
            0 -> {
                // isVisible on WindowInsets needs API 30 (R); older devices skip hiding and only
                // pass the insets on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                ) {
                    // The delayed action posted here stands in WindowInsetsListenerOtherBranches.kt.
                    SystemBarHelper.hideNavigationBar(activity.window)
                }
                // Insets always go on to the view's default handling, whether the bar was hidden
                // or not.
                return v.onApplyWindowInsets(windowInsets)
            }

            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                ) {
                    // The delayed action posted here stands in WindowInsetsListenerOtherBranches.kt.
                    SystemBarHelper.hideNavigationBar(activity.window)
                }
                return v.onApplyWindowInsets(windowInsets)
            }
        }
    }
}
