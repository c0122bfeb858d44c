package firstopen.language.flow

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Flow that collects its source in one of several ways, chosen by [kind].
 */
class CollectingFlow(
    val source: Any?,
    val kind: Int
) : Q5.i<Any?> {
    /**
     * A list source always uses kind 2.
     */
    constructor(list: List<Any?>) : this(list, 2)

    override suspend fun collect(collector: Q5.j<Any?>) {
        when (kind) {
            // Each source item becomes whether it is a non-null, non-multi-language entry.
            0 -> (source as MappingFlow).collect(TransformingCollector(collector, 1))
            1 -> (source as Q5.t0_2).collect(TransformingCollector(collector, 2))
            2 -> {
                // Elements are emitted in list order; an empty list completes without emitting.
                val items = source as List<Any?>
                for (item in items) {
                    collector.emit(item)
                }
            }
            3 -> {
                // Collection may be aborted early; only the abort tied to this token is swallowed.
                val token = Any()
                try {
                    (source as Q5.i<Any?>).collect(Q5.I_2(Ref.IntRef(), collector, token))
                } catch (e: R5.a_2) {
                    if (e.a !== token) throw e
                }
            }
            // Null values from the source are dropped.
            4 -> (source as Q5.f0_2).collect(TransformingCollector(collector, 3))
            else -> {
                val block = R5.r_2(source as Q5.s_2, collector, null)
                // Runs the block in a child scope bound to the caller's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = R5.q_2(continuation, continuation.context)
                    y1.c_2.o(scope, scope, block)
                }
            }
        }
    }
}
