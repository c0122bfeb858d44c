package app.dispatch

import ads.nativeload.AdLoadCallback
import ads.nativead.NativeAdController
import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref

/** Runs one of several deferred actions, selected by [action], on [target] and [argument]. */
class DispatchRunnable(
    val action: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Reorders into the primary form: taskLevel becomes action, handler becomes target and mode
     * becomes argument.
     */
    constructor(mode: String, handler: Any?, taskLevel: Int) : this(taskLevel, handler, mode)

    /**
     * Each action casts target and argument to fixed types, so a mismatched pair throws
     * ClassCastException here, not where the runnable was built.
     */
    override fun run() {
        // The other actions (library internals, and app actions whose types this build does
        // not have) stand in DispatchSdkBranches.kt, outside the build.
        when (action) {
            5 -> {
                // The shared counter drops by one each time this runs, before the native ad
                // request goes out.
                val ref = target as Ref.IntRef
                ref.element--
                val controller = argument as NativeAdController
                controller.requestAds(AdLoadCallback)
            }
            7 -> (target as InterstitialAd).show(argument as Activity)
        }
    }
}
