/*
 * Carries a timeout and a native ad controller for one request, plus a delayed task and an ad
 * listener built around it; lazyTimer creates the timer Handler only on first access.
 */
package nativead

import ads.nativead.AdEventListener
import ads.nativead.NativeAdController
import android.os.Handler
import app.factory.ServiceFactory
import tasks.DelayedTask

class NativeAdRequest(
    val timeoutMillis: Long,
    override val nativeAdHelper: NativeAdController,
) : NativeAdTarget {
    // ServiceFactory's index 1 makes the main-looper Handler the timer posts to.
    @Suppress("UNCHECKED_CAST")
    val lazyTimer = lazy(ServiceFactory(1) as () -> Handler)
    val timerTask = DelayedTask(this, 2)
    val adCallback = AdEventListener(this, 1)
}
