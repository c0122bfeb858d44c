/*
 * Sets the status bar to the solid background color of the first NativeAdView in the
 * frInterstitialNativeAds container, or to white. It then picks the icon style from that color's
 * luminance.
 */
package app.interstitial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.children
import com.ads.control.R
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope

class StatusBarColorUpdater(
    private val activity: InterstitialNativeAdActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val nativeAdView = activity
            .findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
            ?.children
            ?.filterIsInstance<NativeAdView>()
            ?.firstOrNull()

        // A missing view or a non-color drawable such as a gradient falls back to white.
        val backgroundColor = (nativeAdView?.background as? ColorDrawable)?.color
            ?: Color.WHITE

        val window = activity.window
        if (window.statusBarColor != backgroundColor) {
            window.statusBarColor = backgroundColor
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // This value grows as the color darkens: white gives 0 and so dark icons, while black
            // gives 1 and so light icons.
            val brightness = 1 - (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) + 0.114 * Color.blue(backgroundColor)) / 255
            controller.isAppearanceLightStatusBars = brightness < 0.5
        }
    }
}
