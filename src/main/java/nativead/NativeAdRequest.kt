package nativead

import ads.nativead.AdEventListener
import ads.NativeAdController
import app.factory.ServiceFactory
import tasks.DelayedTask

/**
 * Each instance owns its own timer task and ad callback, both bound to this target.
 */
class NativeAdRequest(
    val timeoutMillis: Long,
    val nativeAdHelper: NativeAdController,
) : NativeAdTarget {
    val lazyTimer = lazy(ServiceFactory(1))
    val timerTask = DelayedTask(this, 2)
    val adCallback = AdEventListener(this, 1)
}
