package app.coroutines

import N5.W0_2
import kotlin.coroutines.CoroutineContext

/** The thread-context elements of context and the values they held before updateThreadContext set theirs. */
class ThreadState(size: Int, val context: CoroutineContext) {
    val elements = arrayOfNulls<W0_2<Any?>>(size)
    val values = arrayOfNulls<Any?>(size)
    private var count = 0

    fun append(element: W0_2<Any?>, value: Any?) {
        elements[count] = element
        values[count++] = value
    }
}
