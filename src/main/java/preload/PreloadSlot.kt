package preload

import app.ads.dispatch.AdCallbackDispatcher
import ads.AdConfigHolder
import app.util.awaitFalse
import ads.AdsManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Per-key preload state; work launched in scope runs on the main thread.
 */
class PreloadSlot(val key: String) {

    val loader = AdCallbackDispatcher()
    val queue = ArrayDeque<AdConfigHolder>()

    val loading = AtomicBoolean(false)
    val claimed = AtomicBoolean(false)

    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Pending counts finished load attempts and requested counts attempts asked for; neither is
     * reset.
     */
    val pending = AtomicInteger(0)
    val requested = AtomicInteger(0)

    fun log(msg: String) {
        val fullMessage = "KEY[$key] $msg"

        if (AdsManager.getInstance().testerLogEnabled) {
            // Only the tester tag is prepared; nothing is written out
            "FOR_TESTER_PRELOAD".uppercase(Locale.ROOT)
        }
    }

    fun logVerbose(msg: String) {
        val fullMessage = "KEY[$key] $msg"

        if (AdsManager.getInstance().testerLogEnabled) {
            // Only the tester tag is prepared; nothing is written out
            "FOR_TESTER_PRELOAD".uppercase(Locale.ROOT)
        }
    }

    fun logQueueSize() {
        log("size of queue: ${queue.size}")
    }

    /**
     * Suspends until no load is in progress, then returns the next queued ad (or null).
     */
    suspend fun pollWhenIdle(): AdConfigHolder? {
        // Waits only for the current load; an empty queue then yields null rather than further
        // waiting.
        awaitFalse(claimed)
        val result = queue.removeFirstOrNull()
        logVerbose("POLL => $result")
        logQueueSize()
        return result
    }
}
