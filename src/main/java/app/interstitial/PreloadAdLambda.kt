/*
 * On each ad state, ignoring its value, runs StatusBarColorUpdater on the main dispatcher, because
 * that code reads views and changes the window.
 */
package app.interstitial

import ads.nativeload.AdState
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreloadAdLambda(
    private val activity: InterstitialNativeAdActivity
) : suspend (AdState) -> Unit {
    override suspend operator fun invoke(state: AdState) {
        withContext(
            Dispatchers.Main,
            StatusBarColorUpdater(activity)
        )
    }
}
