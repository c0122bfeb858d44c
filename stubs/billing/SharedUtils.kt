// Stand-in: renamed shared helpers of merged SDK code (billing.SharedUtils), not in the tree: OkHttp's
// task log lines (a task, its queue and what happened, at FINE on the task scheduler's logger) and a
// duration in nanoseconds written for a log line, for app/remoteconfig/TaskRunner's kind 8.
package billing

import concurrent.TaskScheduler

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
}
