/*
 * Creates a JSON content converter for JsonFormat instances only.
 */
package json

import conversion.ContentConverter
import conversion.ConverterFactory
import format.JsonFormat
import serialization.SerialFormat

class JsonConverterFactory : ConverterFactory {

    override fun createConverter(format: SerialFormat): ContentConverter? {
        // Any other SerialFormat yields null.
        return (format as? JsonFormat)?.let { NativeAdHelperInitializer(it) }
    }
}
