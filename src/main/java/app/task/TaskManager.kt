package app.task

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the ad loaders: runs a load under a timeout in its own scope. A load that times out keeps
 * running in pending and leaves its result in results.
 */
abstract class TaskManager {
    abstract val tag: String

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val pending = ConcurrentHashMap<String, Deferred<Any?>>()
    val results = ConcurrentHashMap<String, Any?>()

    fun tag(): String = tag

    /** block's result; TimeoutCancellationException when it takes longer than timeout (0 or less: no limit). */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> withTimeout(timeout: Long, adUnitId: String, block: suspend () -> T): T =
        TimeoutTaskLambda(this, timeout, adUnitId, block).invoke() as T
}
