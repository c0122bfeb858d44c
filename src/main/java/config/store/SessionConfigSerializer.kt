/*
 * Converts SessionConfig to and from a structure of five optional, nullable elements. The
 * descriptor fixes each element's name and index. serialize writes the elements by index.
 * deserialize collects elements in whatever order the decoder gives them, then builds the object
 * by position.
 */
package config.store

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** SessionConfig as a JSON object of its five fields; a missing field reads as null. */
object SessionConfigSerializer : KSerializer<SessionConfig> {
    /**
     * These nullable serializers are used only for decoding. The Int one serves both the timeout
     * and the cache-duration elements.
     */
    private val enabled = Boolean.serializer().nullable
    private val rate = Double.serializer().nullable
    private val seconds = Int.serializer().nullable
    private val time = Long.serializer().nullable

    /**
     * Marking every element optional lets input that lacks a key still decode, leaving that field
     * null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("config.store.SessionConfig") {
        element("sessionsEnabled", enabled.descriptor, isOptional = true)
        element("sessionSamplingRate", rate.descriptor, isOptional = true)
        element("sessionTimeoutSeconds", seconds.descriptor, isOptional = true)
        element("cacheDurationSeconds", seconds.descriptor, isOptional = true)
        element("cacheUpdatedTime", time.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: SessionConfig) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.sessionsEnabled)
        encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.sessionSamplingRate)
        encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.sessionTimeoutSeconds)
        encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.cacheDurationSeconds)
        encodeNullableSerializableElement(descriptor, 4, Long.serializer(), value.cacheUpdatedTime)
    }

    override fun deserialize(decoder: Decoder): SessionConfig = decoder.decodeStructure(descriptor) {
        // Slots start null, so a field that is absent from the input stays null.
        val values = arrayOfNulls<Any>(5)
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            values[index] = when (index) {
                0 -> decodeNullableSerializableElement(descriptor, 0, enabled)
                1 -> decodeNullableSerializableElement(descriptor, 1, rate)
                // Indexes 2 and 3 share one serializer but keep their own index, so each value
                // lands in its own slot.
                2, 3 -> decodeNullableSerializableElement(descriptor, index, seconds)
                else -> decodeNullableSerializableElement(descriptor, 4, time)
            }
        }
        // For example, {"sessionTimeoutSeconds":30} fills only slot 2 and gives
        // SessionConfig(null, null, 30, null, null).
        SessionConfig(values[0] as Boolean?, values[1] as Double?, values[2] as Int?, values[3] as Int?, values[4] as Long?)
    }
}
