// Stand-in: OkHttp's task runner, renamed and merged (concurrent.TaskScheduler); the served
// okhttp3.internal.concurrent.TaskRunner keeps what app/remoteconfig/TaskRunner's kind 8 calls (running a
// task, a task's queue) internal. It keeps the tasks ready to run, hands a worker the next one and runs it;
// the backend starts the workers.
package concurrent

import java.util.concurrent.Executor
import java.util.logging.Logger

class TaskScheduler(@JvmField val backend: Executor) {
    @JvmField val readyTasks = ArrayDeque<ScheduledTask>()

    /** The next task to run, or null when none is left; the caller holds this scheduler's lock. */
    fun awaitTaskToRun(): ScheduledTask? = readyTasks.removeFirstOrNull()

    class TaskQueue(@JvmField val name: String)

    abstract class ScheduledTask(@JvmField val name: String, @JvmField var queue: TaskQueue?) {
        abstract fun runOnce()
    }

    companion object {
        @JvmField val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)

        @JvmStatic
        fun runTask(scheduler: TaskScheduler, task: ScheduledTask) = task.runOnce()
    }
}
