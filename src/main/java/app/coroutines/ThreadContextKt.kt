/*
 * updateThreadContext returns a token that restoreThreadContext later takes with the same context.
 * A zero count yields EMPTY_MARKER, making restore do nothing, and an Int count yields a
 * ThreadState built by folding the context.
 */
package app.coroutines

import N5.A_2
import N5.W0_2
import kotlin.coroutines.CoroutineContext

val EMPTY_MARKER = NamedValue("NO_THREAD_ELEMENTS", 0)
val countAll = A_2(3)
val updateState = A_2(4)
val restoreState = A_2(5)

fun restoreThreadContext(
    context: CoroutineContext?, obj: Any?
) {
    if (obj === EMPTY_MARKER) {
        return
    } else if (obj is ThreadState) {
        val elements = obj.elements

        var index = elements.size - 1

        if (index < 0) {
            return
        }

        // Elements are restored in reverse order, each with its own saved value.
        while (true) {
            val i = index - 1

            elements[index]!!.p(obj.values[index])

            if (i < 0) {
                break
            }
            index = i
        }
    } else {
        // Tokens that are neither the marker nor a ThreadState go to the value found by folding
        // the context with updateState.
        val f = context!!.fold(
            null as Any?,
            updateState
        ) as W0_2<Any?>
        f.p(obj)
    }
}

fun countThreadContext(context: CoroutineContext): Any {
    return context.fold<Any?>(0, countAll)!!
}

fun updateThreadContext(
    context: CoroutineContext?,
    obj: Any?
): Any? {
    // A null obj makes the count come from folding the context with countAll, starting at 0.
    val o: Any? = obj ?: countThreadContext(context!!)

    if (o === 0) {
        return EMPTY_MARKER
    } else {
        if (o is Int) {
            return context!!.fold(
                ThreadState(
                    o,
                    context
                ), restoreState
            )
        } else {
            return (o as W0_2<Any?>).P(
                context!!
            )
        }
    }
}
