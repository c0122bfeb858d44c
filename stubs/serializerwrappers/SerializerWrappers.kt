// Stand-in for a renamed kotlinx-serialization internal (outside code under an obfuscated name):
// wraps a serializer so that it also accepts null.
package serializerwrappers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object SerializerWrappers {
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
