/*
 * Window helpers. One sets the status bar colour and picks the icon appearance from that colour's
 * weighted brightness. The other hides the navigation bar, through the insets controller on
 * Android 11 and later or through legacy system UI flags on older versions.
 */
@file:JvmName("StatusBarUtils")

package app.ads.helpers

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.applyStatusBarColor(color: Int) {
    val window = window
    // Returning early when the colour is unchanged also skips recomputing the icon appearance.
    if (window.statusBarColor == color) return
    window.statusBarColor = color
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    val darkIcons = run {
        val r = Color.red(color) * 0.299
        val g = Color.green(color) * 0.587
        val b = Color.blue(color) * 0.114
        // The value is inverted brightness: white gives 0 and black gives 1. Pure red gives 1 -
        // 76.245/255 ≈ 0.70, so darkIcons is true and isAppearanceLightStatusBars is set false.
        val luminance = 1 - (r + g + b) / 255
        luminance >= 0.5
    }
    controller.isAppearanceLightStatusBars = !darkIcons

}


fun Window.hideSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ViewCompat.getWindowInsetsController(decorView)?.run {
            // Swiping brings hidden bars back only temporarily, and the status bar itself stays
            // visible.
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // hide the navigation bar
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    } else {
        // Below API 30, the deprecated flags give sticky immersive hiding of the navigation bar.
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
