// Stand-in: Firebase Remote Config's follow-up of a realtime connect attempt, renamed and merged into
// app.remoteconfig (Firebase services are not rebuilt): once the attempt (task) is over, the connection
// is no longer connecting, and a failed attempt schedules its retry.
package app.remoteconfig

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ContinuationDispatcher(
    @JvmField val kind: Int,
    @JvmField val connection: RealtimeConnection,
    @JvmField val task: Task<*>,
) : Continuation<List<Task<*>>, Any?> {
    override fun then(finished: Task<List<Task<*>>>): Any? {
        synchronized(connection) { connection.isConnecting = false }
        if (!task.isSuccessful) connection.scheduleRetry()
        return null
    }
}
