// Stand-in: the renamed kotlinx.serialization SerializationStrategy (a6.v), over the real one.
package a6

interface v<T> : kotlinx.serialization.SerializationStrategy<T>
