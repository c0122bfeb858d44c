/*
 * Coroutine body that applies a preloaded ad from pollOrAwaitAdNative when preloadRequested is
 * set; otherwise, or when no ad arrives, it falls back to handleAdRequest.
 */
package ads.nativead

import kotlinx.coroutines.CoroutineScope

class AdFetchLambda(private val owner: NativeAdController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        if (!owner.preloadRequested) {
            NativeAdController.handleAdRequest(owner)
            return
        }
        val result = owner.pollOrAwaitAdNative()
        if (result != null) {
            NativeAdController.applyLoadedAd(owner, result)
        } else {
            NativeAdController.handleAdRequest(owner)
        }
    }
}
