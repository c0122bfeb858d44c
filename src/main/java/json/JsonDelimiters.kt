/*
 * Precomputes the bytes of '[', ']' and ',' in a given charset, so JSON arrays can be written to
 * byte output without re-encoding each delimiter.
 */
package json

import encoding.encodeToBytes
import java.nio.charset.Charset

internal class JsonDelimiters(charset: Charset) {
    @JvmField
    val openBracket: ByteArray = if (charset == Charsets.UTF_8) "[".encodeToByteArray() else charset.newEncoder().encodeToBytes("[", 1)

    @JvmField
    val closeBracket: ByteArray = if (charset == Charsets.UTF_8) "]".encodeToByteArray() else charset.newEncoder().encodeToBytes("]", 1)

    @JvmField
    val comma: ByteArray = if (charset == Charsets.UTF_8) ",".encodeToByteArray() else charset.newEncoder().encodeToBytes(",", 1)
}
