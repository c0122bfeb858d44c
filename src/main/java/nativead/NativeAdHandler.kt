/*
 * Holds a native ad controller together with a main-looper Handler, plus a delayed task and an ad
 * listener that are both built around this object.
 */
package nativead

import ads.nativead.AdEventListener
import ads.nativead.NativeAdController
import android.os.Handler
import android.os.Looper
import tasks.DelayedTask

class NativeAdHandler(
    override val nativeAdHelper: NativeAdController,
) : NativeAdTarget {

    val mainHandler = Handler(Looper.getMainLooper())

    val postTask = DelayedTask(this, 3)

    val adCallback = AdEventListener(this, 2)
}
