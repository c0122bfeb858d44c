/*
 * A Flow whose collect behaviour is picked by kind, with arg read differently for each kind. Kind
 * 0 and the default case wrap the downstream collector in CollectorWrapper together with arg and a
 * mode number. Kind 1 applies dropWhile to another SwitchingFlow. Kind 2 wraps the collector with
 * a predicate and treats its own abort as normal completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.internal.AbortFlowException

class SwitchingFlow(
    val source: Flow<Any?>,
    val arg: Any?,
    val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Kind 0 needs arg to be the activity, and any other arg fails the cast.
                val wrapper = CollectorWrapper(collector, arg as FOOnboardingSingleActivity, 0)
                source.collect(wrapper)
            }
            1 -> {
                // Kind 1 requires source to be another SwitchingFlow; any other source fails the
                // cast. Values are dropped while arg holds, then all pass.
                val inner = source as SwitchingFlow
                @Suppress("UNCHECKED_CAST")
                inner.dropWhile(arg as suspend (Any?) -> Boolean).collect(collector)
            }
            2 -> {
                val flow = source
                @Suppress("UNCHECKED_CAST")
                val wrapper = CollectorWrapper(collector, arg as suspend (Any?) -> Boolean)
                try {
                    flow.collect(wrapper)
                } catch (e: AbortFlowException) {
                    // An abort owned by this wrapper ends collection normally; an abort from any
                    // other collector is rethrown so it reaches its owner.
                    if (e.owner !== wrapper) throw e
                }
            }
            else -> {
                // A null arg fails the cast to Any.
                val wrapper = CollectorWrapper(collector, arg as Any, 2)
                source.collect(wrapper)
            }
        }
    }
}
