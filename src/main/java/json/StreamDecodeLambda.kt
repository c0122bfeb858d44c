/*
 * Turns a w_2 channel into a lazy, single-use sequence of values decoded with the deserializer
 * resolved for typeInfo.
 */
package json

import app.sdk.bridge.SdkBridge
import com.facebook.appevents.j
import format.DecodeSequenceMode
import format.JsonFormat
import io.ktor.utils.io.w_2
import jsonstream.ArrayWrappedStreamDecoder
import jsonstream.CharsetStreamReader
import jsonstream.ExtendedStreamLexer
import jsonstream.IteratorSequence
import jsonstream.StreamLexer
import jsonstream.WhitespaceSeparatedStreamDecoder
import serialization.ValueDeserializer
import typeinfo.TypeInfo

class StreamDecodeLambda(
    private val channel: w_2,
    private val typeInfo: TypeInfo,
    private val json: JsonFormat
) : () -> Sequence<Any?> {

    override fun invoke(): Sequence<Any?> {
        // The reader always uses UTF-8, whatever the JsonFormat setup.
        val inputStream = io.ktor.utils.io.jvm.javaio.i(null, channel)
        val type = j.b(typeInfo)
        val deserializer = j.q(json.serializerModule, type) as ValueDeserializer<Any?>
        val reader = SdkBridge().apply {
            delegate = CharsetStreamReader(inputStream, Charsets.UTF_8)
        }
        // Both lexers get a 16384-char buffer; the extended one is used when
        // configuration.extendedLexing is set.
        val lexer = if (!json.configuration.extendedLexing) StreamLexer(reader, CharArray(16384))
        else ExtendedStreamLexer(reader, CharArray(16384))
        // Um '[' inicial indica um array; senão, valores separados por espaço
        val decodeSequenceMode = when (if (lexer.peekToken() == 8.toByte()) DecodeSequenceMode.ARRAY_WRAPPED else DecodeSequenceMode.WHITESPACE_SEPARATED) {
            DecodeSequenceMode.ARRAY_WRAPPED -> {
                lexer.consumeToken(8.toByte())
                ArrayWrappedStreamDecoder(json, lexer, deserializer)
            }
            DecodeSequenceMode.WHITESPACE_SEPARATED -> WhitespaceSeparatedStreamDecoder(json, lexer, deserializer)
            DecodeSequenceMode.AUTO_DETECT -> error("AbstractJsonLexer.determineFormat must be called beforehand.")
        }
        val sequence = IteratorSequence(decodeSequenceMode)

        // constrainOnce makes a second iteration throw IllegalStateException, since the underlying
        // lexer cannot be rewound.
        return sequence.constrainOnce()
    }
}
