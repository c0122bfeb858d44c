/*
 * Wraps a flow, serializer and charset as a suspend function that forwards them with a y_2 channel
 * to NativeAdHelperInitializer.serializeFlow.
 */
package json

import coroutineflow.Flow
import io.ktor.utils.io.y_2
import serialization.ValueSerializer
import java.nio.charset.Charset

class FlowSerializeLambda(
    private val owner: NativeAdHelperInitializer,
    private val flow: Any?,
    private val serializer: ValueSerializer<*>?,
    private val charset: Charset
) : suspend (y_2) -> Unit {

    override suspend fun invoke(channel: y_2) {
        // These casts are unchecked; a non-Flow value fails with ClassCastException only when
        // invoked.
        NativeAdHelperInitializer.serializeFlow(owner, flow as Flow<*>, serializer as ValueSerializer<Any?>, charset, channel)
    }
}
