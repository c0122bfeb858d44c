// Stand-ins: ktor's outgoing HTTP content types under renamed names (f5.g and its kinds e, f, b_2,
// d_2), with the members the tree calls: a() the length in bytes if known, b() the content type,
// c() the status. The kinds: e the bytes at hand (d()), f a channel to read (d()), b_2 a body that
// writes itself to a channel (a), d_2 no body (named c5.c_2 by the tree).
package f5

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

sealed class g {
    abstract fun a(): Long?
    abstract fun b(): e5.f?
    abstract fun c(): e5.n_2
}

abstract class e : g() {
    abstract fun d(): ByteArray
}

abstract class f : g() {
    abstract fun d(): ByteReadChannel
}

abstract class b_2(@JvmField val a: suspend (ByteWriteChannel) -> Unit) : g()

abstract class d_2 : g()
