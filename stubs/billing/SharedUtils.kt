// Stand-in: renamed shared helpers of merged SDK code (billing.SharedUtils), not in the tree: OkHttp's
// task log lines (a task, its queue and what happened, at FINE on the task scheduler's logger) and a
// duration in nanoseconds written for a log line, for app/remoteconfig/TaskRunner's kind 8; and Meta's
// reflective call of a method on an object of a class (null when the object is not one), for
// app/remoteconfig/RunnableDispatcher's kinds 2 and 3.
package billing

import concurrent.TaskScheduler
import java.lang.reflect.Method

object SharedUtils {
    @JvmStatic
    fun logTask(task: TaskScheduler.ScheduledTask, queue: TaskScheduler.TaskQueue, message: String) {
        TaskScheduler.logger.fine("${queue.name} $message: ${task.name}")
    }

    @JvmStatic
    fun formatDuration(nanos: Long): String = when {
        nanos < 1_000_000L -> "${nanos / 1_000L} µs"
        nanos < 1_000_000_000L -> "${nanos / 1_000_000L} ms"
        else -> "${nanos / 1_000_000_000L} s"
    }

    @JvmStatic
    fun invokeMethod(owner: Class<*>, target: Any?, method: Method, vararg arguments: Any?): Any? =
        if (target == null || owner.isInstance(target)) method.invoke(target, *arguments) else null
}
