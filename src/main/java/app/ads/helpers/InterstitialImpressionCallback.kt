/*
 * Ad callback that cancels any pending reload on each impression. It then reposts the reload after
 * two seconds, but only when the native ad's activity is no longer on top of its task and the
 * shared counter is still positive. The handler, task and counter come from the caller, so
 * whatever changes the counter decides whether reloads keep being queued.
 */
package app.ads.helpers

import ads.AdCallback
import ads.nativead.NativeAdController
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import app.dispatch.DispatchRunnable
import kotlin.jvm.internal.Ref

internal class InterstitialImpressionCallback(
    private val handler: Handler,
    private val reloadTask: DispatchRunnable,
    private val nativeAdHelper: NativeAdController,
    private val counter: Ref.IntRef
) : AdCallback() {
    override fun onAdImpression() {
        super.onAdImpression()
        // Removing first keeps at most one copy of this task queued on the handler.
        handler.removeCallbacks(reloadTask)

        val context = nativeAdHelper.context
        val currentClass = (context as? Activity)?.localClassName
        // true when the task's top activity is no longer the one hosting the native ad
        val hasAdBelowInterstitialAd = currentClass != null && runCatching {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val topActivity = activityManager?.getRunningTasks(1)?.firstOrNull()?.topActivity
            topActivity?.className?.contains(currentClass) == false
        }.getOrElse { false }


        // A context that is not an Activity gives a null class name, so it never reloads.
        if (hasAdBelowInterstitialAd && counter.element > 0) {
            handler.postDelayed(reloadTask, 2000) // 2 seconds delay
        }

    }

}
