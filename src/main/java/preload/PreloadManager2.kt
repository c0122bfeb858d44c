/*
 * Loads banner ads in the background into a per-key PreloadSlot queue. preload reuses or creates
 * the slot, then on the slot's Main scope loads count banners one by one, queuing successes with
 * the slot's callback forwarder and logging failures. The slot's requested and pending counters
 * decide when loading turns false, and claimed stays true during each load so
 * PreloadSlot.pollWhenIdle waits for it.
 */
package preload

import android.app.Activity
import ads.nativead.NativeAdController
import app.banner.load.BannerLoader
import ads.AdConfigHolder
import ads.AdFailedEvent
import app.purchase.BillingManager
import app.util.awaitFalse
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class PreloadManager2 internal constructor() {

    private val entries = HashMap<String, PreloadSlot>()

    fun getEntry(keyPreload: String): PreloadSlot? = entries[keyPreload]

    fun preload(
        preloadKey: String,
        activity: Activity,
        bannerLoadStrategy: BannerLoader,
        count: Int,
    ) {
        // No slot is created and nothing loads while BillingManager reports hasPending or ads
        // can't be shown for this activity.
        if (BillingManager.getInstance().hasPending) return
        if (!NativeAdController.canShowAds(activity)) return

        // The slot is stored back under the key so later calls share its queue and counters.
        val entry = entries[preloadKey] ?: PreloadSlot(preloadKey)
        entries[preloadKey] = entry

        entry.scope.launch {
            if (entry.loading.get()) {
                entry.log("Waiting preload...")
                // withTimeoutOrNull gives up after 10000 ms, and this batch then starts even if
                // the earlier one is still loading.
                withTimeoutOrNull(10000L) { awaitFalse(entry.loading) }
            }
            entry.log("Starting preload...")
            entry.requested.addAndGet(count)
            entry.loading.set(true)
            entry.claimed.compareAndSet(false, true)

            repeat(count) {
                entry.claimed.set(true)

                when (val result = bannerLoadStrategy.load(activity)) {
                    is AdConfigHolder -> {
                        if (entry.pending.get() <= entry.requested.get()) {
                            entry.queue.addLast(result)
                            entry.logQueueSize()

                            result.ad.setCallback(
                                entry.loader.createForwarder()
                            )
                            entry.log("Banner loaded with result: $result")
                        }
                    }

                    is AdFailedEvent -> {
                        val message = result.error?.message
                        entry.log("Banner ($result) fail to load with message: $message")
                    }
                }

                // Allow polling again
                entry.claimed.set(false)

                // If pending count has caught up → stop loading
                if (entry.pending.get() <= entry.requested.get() &&
                    entry.pending.incrementAndGet() == entry.requested.get()
                ) {
                    // Example with count 2 on a fresh slot: requested becomes 2, pending goes 0→1
                    // then 1→2, and only the second increment matches requested.
                    entry.loading.set(false)
                }
            }
        }
    }

    companion object {

        @Volatile
        private var instance: PreloadManager2? = null

        fun getInstance(): PreloadManager2 =
            instance ?: synchronized(this) {
                instance ?: PreloadManager2().also { instance = it }
            }
    }
}
