/*
 * Cancels the activity's load job, when one exists, and then closes the activity.
 */
package app.firstopen.ui

import com.elrino.firstopen.core.ads.intersnative.PreparingInterstitialNativeAdActivity

suspend fun cancelAutoScrollAndContinue(activity: PreparingInterstitialNativeAdActivity) {
    activity.loadJob?.cancel()
    activity.finish()
}
