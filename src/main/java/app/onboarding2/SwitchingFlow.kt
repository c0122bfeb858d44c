@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import Q5.E_2
import Q5.x_2
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * One Flow type whose collect behaviour is chosen by kind. arg is cast differently in each branch,
 * so an arg of the wrong type fails with ClassCastException only when collect runs.
 */
class SwitchingFlow(
    val source: Flow<Any?>,
    val arg: Any?,
    val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val wrapper = CollectorWrapper(collector, arg as FOOnboardingSingleActivity, 0)
                source.collect(wrapper)
            }
            1 -> {
                val ref = Ref.BooleanRef()
                val flagCollector = E_2(ref, collector, arg as Function2<Any?, Any?, Any?>)
                // Kind 1 requires source to be another SwitchingFlow; any other source fails the
                // cast.
                val inner = source as SwitchingFlow
                inner.collect(flagCollector)
            }
            2 -> {
                val flow = source as x_2
                val wrapper = CollectorWrapper(collector, arg as Function2<Any?, Any?, Any?>)
                try {
                    flow.collect(wrapper)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this wrapper ends collection quietly. Aborts owned
                    // by other collectors keep propagating.
                    if (e.owner !== wrapper) throw e
                }
            }
            else -> {
                val wrapper = CollectorWrapper(collector, arg, 2)
                source.collect(wrapper)
            }
        }
    }
}
