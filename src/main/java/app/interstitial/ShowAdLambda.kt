/*
 * Suspends until the activity's awaitCountdown returns, as a block that fits coroutine builders
 * taking a CoroutineScope receiver.
 */
package app.interstitial

import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.CoroutineScope

class ShowAdLambda(
    private val activity: InterstitialNativeAdActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        activity.awaitCountdown()
    }
}
