package callbacks

import ads.LifecycleHelper
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a waiting load with the value it is handed, once: kind 1 on a loaded ad, 2 on a failed
 * load.
 */
class ContinuationCallback(
    private val continuation: CancellableContinuation<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) = LifecycleHelper.resumeIfActive(continuation, value)
}
