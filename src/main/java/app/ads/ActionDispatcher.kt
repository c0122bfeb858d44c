package app.ads

import java.util.LinkedHashMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy

/**
 * 根據 id 值返回不同的 lambda 實現
 */
class ActionDispatcher(private val id: Int, private val receiver: Any?, private val extra: Any?) : Function0<Any?> {
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // receiver and extra are cast to the types each id expects; a mismatched pair throws
        // ClassCastException.
        return when (id) {
            // Kinds 0-4 stand in ActionDispatcherOtherBranches.kt, outside the build; here they land
            // in else.
            5 -> {
                val serializer = receiver as a6.c_2
                // Reuses the descriptor held by the serializer; only when it is absent is one
                // built, an enum kind with each constant name added.
                var descriptor: SerialDescriptor? = serializer.c
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    descriptor = buildSerialDescriptor(extra as String, SerialKind.ENUM) {
                        for (value in values) {
                            element(value.name, buildSerialDescriptor("$extra.${value.name}", StructureKind.OBJECT))
                        }
                    }
                }
                descriptor
            }
            6 -> {
                val map = LinkedHashMap<String, Int>()
                val json = extra as Json
                val descriptor = receiver as SerialDescriptor
                // Names are lowercased only when the json flag is set and the descriptor kind is
                // SerialKind.ENUM.
                val useLowercase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                val namingStrategy = g6.w_2.s(descriptor, json)
                val count = descriptor.elementsCount
                // Each element adds its aliases from a single JsonNames annotation, then possibly its
                // own name, all mapped to the element index.
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index) as Iterable<*>
                    val jsonNames = annotations.filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        val aliases = jsonNames.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                val name = if (useLowercase) alias.lowercase() else alias
                                g6.w_2.f(map, descriptor, name, index)
                            }
                        }
                    }
                    // Lowercasing takes precedence over the naming strategy; with neither, no name
                    // beyond the aliases is added.
                    val nameToPut: String? = if (useLowercase) {
                        descriptor.getElementName(index).lowercase()
                    } else if (namingStrategy != null) {
                        namingStrategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                    } else {
                        null
                    }
                    if (nameToPut != null) {
                        g6.w_2.f(map, descriptor, nameToPut, index)
                    }
                }
                // An empty result is returned as emptyMap instead of the mutable map.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                val descriptor = receiver as SerialDescriptor
                val count = descriptor.elementsCount
                Array(count) { index ->
                    (extra as JsonNamingStrategy).serialNameForJson(descriptor, index, descriptor.getElementName(index))
                }
            }
        }
    }
}
