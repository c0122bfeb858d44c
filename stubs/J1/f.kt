// Stand-in: ktor's channel factory under a renamed name (J1.f): a() is a channel that reads the
// given bytes, made by the real ktor-io.
package J1

import io.ktor.utils.io.ByteReadChannel

object f {
    fun a(bytes: ByteArray): ByteReadChannel = ByteReadChannel(bytes)
}
