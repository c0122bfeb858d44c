/*
 * Runs the preparing screen's timed progress, then logs an analytics event and finishes the
 * activity.
 */
package app.firstopen.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import settings.AdSettings
import settings.ConfigKeys
import registry.Analytics
import com.elrino.firstopen.core.ads.intersnative.PreparingInterstitialNativeAdActivity

// Moves the preparing progress in 100 steps spread over the configured duration (0..60 seconds)
suspend fun CoroutineScope.autoScrollPreparing(activity: PreparingInterstitialNativeAdActivity) {
    // For example, 30 seconds gives 30 * 1000 / 100 = 300 ms per step, and 0 makes the loop run
    // with no pause.
    val delayMs = (AdSettings.remoteConfig.getLong(ConfigKeys.autoScrollDuration).coerceIn(0L, 60L)) * 1000L / 100
    var i = 0
    while (isActive && i < 100) {
        // Ticks while the activity is not resumed don't count, so time away from the screen
        // lengthens the total.
        if (activity.resume) {
            i++
        }
        delay(delayMs)
    }
    Analytics.logEvent("preparing_auto_scroll")
    activity.finish()
}
