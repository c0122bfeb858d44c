/*
 * Wraps a delegate g as an f, forwarding a, b and c unchanged and picking the source channel once
 * from the delegate's runtime type; d passes that channel, callContext, delegate.a() and listener
 * to c5.b_2.a on every call.
 */
package stream

import c5.c_2
import e5.n_2
import f5.b_2
import f5.e
import f5.f
import f5.g
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class DelegatingChannel(
    private val delegate: g,
    private val callContext: Job,
    private val listener: Function3<Long, Long, Continuation<Unit>, Any?>,
) : f() {

    // Source channel chosen by the kind of delegate content
    private val channel: ByteReadChannel = when (delegate) {

        is e ->
            J1.f.a(delegate.d())

        is c_2 ->
            ByteReadChannel.Empty

        is f ->
            delegate.d()

        is b_2 ->
            GlobalScope.writer(
                callContext,
                autoFlush = true,
            ) {
                // For a b_2 delegate the writer coroutine starts at construction under
                // callContext, and autoFlush flushes each write it makes into this channel.
                delegate.a.invoke(this.channel)
            }.channel
    }

    override fun a(): Long? = delegate.a()

    override fun b(): e5.f? = delegate.b()

    override fun c(): n_2 = delegate.c()

    // Each read wraps the source channel with progress reporting
    override fun d(): ByteReadChannel = c5.b_2.a(channel, callContext, delegate.a(), listener)
}
