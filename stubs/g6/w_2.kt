// Stand-in: kotlinx-serialization-json's renamed internal helpers (g6.w_2) that
// app/ads/ActionDispatcher calls, over the public API: the naming strategy a descriptor's JSON
// names follow (classes only), and a name put into a names map, refusing one already there.
package g6

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

@OptIn(ExperimentalSerializationApi::class)
object w_2 {
    @JvmStatic
    fun s(descriptor: SerialDescriptor, json: Json): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null

    @JvmStatic
    fun f(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val taken = map[name]
        if (taken != null) {
            throw SerializationException(
                "The name '$name' of ${descriptor.getElementName(index)} is already the name of " +
                    "${descriptor.getElementName(taken)} in ${descriptor.serialName}"
            )
        }
        map[name] = index
    }
}
