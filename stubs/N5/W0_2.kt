// Stand-in: the renamed kotlinx.coroutines thread-context element (N5.W0_2): P sets its value on the
// current thread for the context and returns the old one, p puts the old one back. Nothing serves
// the renamed type; nothing in the tree implements it.
package N5

import kotlin.coroutines.CoroutineContext

interface W0_2<S> : CoroutineContext.Element {
    fun P(context: CoroutineContext): S

    fun p(oldState: S)
}
