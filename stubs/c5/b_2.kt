// Stand-in: ktor's observable channel under a renamed name (c5.b_2): a() copies a channel into a
// new one under the given context, telling the listener the bytes sent so far and the total
// (-1 when unknown) after each chunk.
package c5

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object b_2 {
    fun a(
        source: ByteReadChannel,
        context: CoroutineContext,
        contentLength: Long?,
        listener: Function3<Long, Long, Continuation<Unit>, Any?>
    ): ByteReadChannel {
        @Suppress("UNCHECKED_CAST")
        val progress = listener as suspend (Long, Long) -> Unit
        return GlobalScope.writer(context, autoFlush = true) {
            val buffer = ByteArray(4096)
            var sent = 0L
            while (true) {
                val read = source.readAvailable(buffer, 0, buffer.size)
                if (read == -1) break
                channel.writeFully(buffer, 0, read)
                sent += read
                progress(sent, contentLength ?: -1L)
            }
        }.channel
    }
}
