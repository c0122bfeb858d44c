/*
 * Shows a close countdown in the text view once a second, computed from the activity's countdown
 * length and its start time. When the rounded remaining seconds reach zero, it clears the text and
 * hides the view.
 */
package app.interstitial

import android.view.View
import android.widget.TextView
import com.ads.control.R
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class CountdownLambda(
    private val activity: InterstitialNativeAdActivity,
    private val countdownView: TextView
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        while (true) {
            val remainingMs = (activity.getCountdownMillis() - (System.currentTimeMillis() - activity.startTime))
            val roundedSeconds = (remainingMs / 1000f).roundToInt()
            // Rounding ends the loop early, so 499 ms left gives 0 and stops, while 1,500 ms shows
            // 2.
            if (roundedSeconds <= 0) break

            // Reads the clock again, so this can differ slightly from roundedSeconds.
            val seconds = (
                (activity.getCountdownMillis() - (System.currentTimeMillis() - activity.startTime)) / 1000f
            ).roundToInt()

            countdownView.text = activity.getString(R.string.countdown_close, seconds)

            delay(1000L)
        }
        countdownView.text = ""
        countdownView.visibility = View.GONE
    }
}
