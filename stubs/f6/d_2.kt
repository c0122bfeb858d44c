// Stand-in: the renamed kotlinx.serialization Json (f6.d_2), handing on to the real one: d is the
// default instance, a its configuration, b its serializers module, a() decodes a string, b() encodes a value.
package f6

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.modules.SerializersModule

class d_2(private val json: Json) {
    val a: JsonConfiguration get() = json.configuration

    val b: SerializersModule get() = json.serializersModule

    fun <T> a(deserializer: DeserializationStrategy<T>, string: String): T = json.decodeFromString(deserializer, string)

    fun <T> b(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    companion object {
        @JvmField
        val d = d_2(Json)
    }
}
