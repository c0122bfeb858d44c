// Stand-in: the renamed kotlinx.serialization DeserializationStrategy (a6.d_2), over the real one.
package a6

interface d_2<T> : kotlinx.serialization.DeserializationStrategy<T>
