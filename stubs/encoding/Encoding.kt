// Stand-in: a renamed ktor charset helper (encoding.encodeToBytes): the bytes of text's first
// `length` characters in the encoder's charset.
package encoding

import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder

fun CharsetEncoder.encodeToBytes(text: CharSequence, length: Int): ByteArray {
    val buffer = encode(CharBuffer.wrap(text, 0, length))
    return ByteArray(buffer.remaining()).also { buffer.get(it) }
}
