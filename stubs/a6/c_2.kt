// Stand-in: kotlinx.serialization's renamed enum serializer (a6.c_2; the real one's fields are
// private): the enum's values (b) and the descriptor it was given, if any (c), which
// app/ads/ActionDispatcher reads.
package a6

import kotlinx.serialization.descriptors.SerialDescriptor

class c_2(@JvmField val b: Array<out Enum<*>>, @JvmField val c: SerialDescriptor?)
