/*
 * Coroutine helpers that resume a continuation without failing and run a block once the lifecycle
 * reaches RESUMED.
 */
package ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

object LifecycleHelper {
    /**
     * runCatching absorbs the exception thrown if the continuation is resumed or cancelled between
     * the isActive check and resumeWith.
     */
    fun resumeIfActive(continuation: CancellableContinuation<Any?>, value: Any?) {
        runCatching {
            if (continuation.isActive) continuation.resumeWith(Result.success(value))
        }
    }

    suspend fun repeatOnResumed(owner: LifecycleOwner, block: suspend () -> Unit) {
        if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            block()
            return
        }
        val started = AtomicBoolean(false)
        // repeatOnLifecycle suspends until the owner is destroyed, so this call does not return
        // right after block. If the lifecycle leaves RESUMED and cancels the block, the flag keeps
        // it from running again.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Only the first resume runs the block
            if (started.compareAndSet(false, true)) {
                block()
            }
        }
    }
}
