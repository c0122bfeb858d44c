// Stand-in: Firebase Remote Config's realtime connect step, renamed and merged (dispatch.TaskContinuation;
// Firebase services are not rebuilt): given the installation token and id tasks, it would open the
// realtime stream; no realtime server is served here, so the attempt fails with the reason.
package dispatch

import app.remoteconfig.RealtimeConnection
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class TaskContinuation(
    @JvmField val connection: RealtimeConnection,
    @JvmField val kind: Int,
    @JvmField val tokenTask: Task<*>,
    @JvmField val idTask: Task<*>,
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(tasks: Task<List<Task<*>>>): Task<Any?> = when {
        !tokenTask.isSuccessful -> Tasks.forException(IOException("no installation token", tokenTask.exception))
        !idTask.isSuccessful -> Tasks.forException(IOException("no installation id", idTask.exception))
        else -> Tasks.forException(IOException("no realtime server is served"))
    }
}
