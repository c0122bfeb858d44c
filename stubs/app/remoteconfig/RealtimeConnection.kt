// Stand-in: Firebase Remote Config's realtime connection, renamed and merged into app.remoteconfig
// (Firebase services are not rebuilt), which app/remoteconfig/TaskRunner's kind 0 opens: whether a
// connection may be made (none is under way), the backoff end kept in its metadata store, its clock,
// installation id and token, and executor. No realtime server is served, so a retry ends the attempt.
package app.remoteconfig

import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor

class RealtimeConnection(@JvmField val executor: Executor) {
    @JvmField var isConnecting = false
    @JvmField val metadataStore = MetadataStore()
    @JvmField val clock: Clock = DefaultClock.getInstance()
    @JvmField val installations = Installations()

    fun canMakeConnection(): Boolean = !isConnecting

    @Synchronized
    fun scheduleRetry() {
        isConnecting = false
    }

    class MetadataStore {
        @JvmField var backoff = BackoffMetadata(Date(0L))

        fun getBackoffMetadata(): BackoffMetadata = backoff
    }

    class BackoffMetadata(@JvmField val backoffEndTime: Date)

    /** This install's id, made here; no installation service hands out an auth token. */
    class Installations {
        private val id = UUID.randomUUID().toString()

        fun getId(): Task<String> = Tasks.forResult(id)

        fun getToken(): Task<String> = Tasks.forException(IllegalStateException("no installation service"))
    }
}
