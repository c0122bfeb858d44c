package core

import ads.AdConfigHolder
import ads.AdFailedEvent
import ads.AdLoadResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a waiting banner load once with its result; later results are dropped.
 */
class AdLoadCallback(private val continuation: CancellableContinuation<AdLoadResult>, val kind: Int) {
    fun deliver(result: AdLoadResult) {
        if (continuation.isActive) continuation.resume(result)
    }

    fun onLoaded(result: AdConfigHolder) = deliver(result)

    fun onLoadFailed(result: AdFailedEvent) = deliver(result)
}
