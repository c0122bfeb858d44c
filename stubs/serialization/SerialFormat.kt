// Stand-ins: renamed kotlinx.serialization types (serialization.SerialFormat, ValueSerializer),
// handing on to the real ones.
package serialization

typealias SerialFormat = kotlinx.serialization.SerialFormat

typealias ValueSerializer<T> = kotlinx.serialization.SerializationStrategy<T>
