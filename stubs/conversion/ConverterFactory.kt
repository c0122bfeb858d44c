// Stand-in: ktor's provider of a converter for a serialization format, under a renamed name
// (conversion.ConverterFactory); null means the format is not handled.
package conversion

import serialization.SerialFormat

interface ConverterFactory {
    fun createConverter(format: SerialFormat): ContentConverter?
}
