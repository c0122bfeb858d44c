// Stand-in: ktor's kotlinx-serialization content converter under a renamed name
// (json.NativeAdHelperInitializer), with the member the tree calls: serializeFlow writes a flow's
// values to a channel as one JSON array.
package json

import conversion.ContentConverter
import coroutineflow.Flow
import format.JsonFormat
import io.ktor.utils.io.y_2
import io.ktor.utils.io.writeFully
import serialization.ValueSerializer
import java.nio.charset.Charset

class NativeAdHelperInitializer(private val format: JsonFormat) : ContentConverter {
    companion object {
        /** Each value is encoded by the owner's format and flushed as soon as it is written. */
        suspend fun serializeFlow(
            owner: NativeAdHelperInitializer,
            flow: Flow<*>,
            serializer: ValueSerializer<Any?>,
            charset: Charset,
            channel: y_2
        ) {
            val delimiters = JsonDelimiters(charset)
            channel.writeFully(delimiters.openBracket)
            var first = true
            flow.collect { value ->
                if (!first) channel.writeFully(delimiters.comma)
                first = false
                channel.writeFully(owner.format.encodeToString(serializer, value).toByteArray(charset))
                channel.flush()
            }
            channel.writeFully(delimiters.closeBracket)
            channel.flush()
        }
    }
}
