// Stand-in: the renamed kotlinx.coroutines fold steps over a context's elements (N5.A_2) that
// app/coroutines/ThreadContextKt folds with. Kind 3 counts the W0_2 elements (a lone one stands
// for itself), kind 4 finds the
// first one, kind 5 sets each into the ThreadState it folds into, keeping the old value.
package N5

import app.coroutines.ThreadState
import kotlin.coroutines.CoroutineContext

class A_2(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        3 -> if (element !is W0_2<*>) acc else (acc as? Int ?: 1).let { n -> if (n == 0) element else n + 1 }
        4 -> acc as? W0_2<*> ?: element as? W0_2<*>
        else -> (acc as ThreadState).also { state ->
            if (element is W0_2<*>) state.append(element as W0_2<Any?>, element.P(state.context))
        }
    }
}
