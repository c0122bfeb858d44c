/*
 * Runs a task in the holder's scope and waits at most timeoutMillis, or without limit when that is
 * zero or less. On timeout the task is parked in pending until a background coroutine stores its
 * result, and the timeout exception is rethrown.
 */
package app.task

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import flow.AppFlow

internal class TimeoutTaskLambda(
    private val holder: TaskManager,
    private val timeoutMillis: Long,
    private val key: String,
    private val block: suspend () -> Any?
) {
    suspend operator fun invoke(): Any? {
        // Because async runs in holder.scope, the job belongs to that scope. The timeout cancels
        // only the waiting below, not the job.
        val job = holder.scope.async { block() }
        return try {
            if (timeoutMillis > 0) {
                withTimeout(timeoutMillis) { job.await() }
            } else {
                job.await()
            }
        } catch (e: TimeoutCancellationException) {
            AppFlow.log("[${holder.tag()}] => Task [$key] timed out. Waiting in background...")
            // The task keeps running; its result is stored once it completes.
            holder.pending[key] = job
            holder.scope.launch {
                val result = job.await()
                holder.results[key] = result
                holder.pending.remove(key)
                AppFlow.log("[${holder.tag()}] => Task [$key] completed in background with result: $result.")
            }
            throw e
        }
    }
}
