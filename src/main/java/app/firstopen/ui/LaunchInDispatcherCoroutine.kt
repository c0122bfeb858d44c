/*
 * Switches to the main dispatcher before recoloring the status bar, since Android views may only
 * be touched on the main thread.
 */
package app.firstopen.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elrino.firstopen.core.ads.intersnative.SplashInterstitialNativeAdActivity

suspend fun applyStatusBarColorOnMain(activity: SplashInterstitialNativeAdActivity) {
    withContext(Dispatchers.Main) { applyNativeAdStatusBarColor(activity) }
}
