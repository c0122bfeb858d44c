package threading

import com.applovin.shadow.okhttp3.internal.Util
import java.util.concurrent.ThreadFactory

/**
 * Every thread made by one factory gets the same name.
 */
class NamedThreadFactory(
    private val kind: Int,
    private val threadName: String,
    private val daemon: Boolean,
) : ThreadFactory {

    // Kind 0 delegates to the OkHttp helper; any other kind builds the thread here
    override fun newThread(runnable: Runnable): Thread {
        return when (kind) {
            0 -> Util.b(threadName, daemon, runnable)
            else -> {
                val thread = Thread(runnable, threadName)
                // Daemon threads do not keep the JVM alive.
                thread.isDaemon = daemon
                thread
            }
        }
    }
}
