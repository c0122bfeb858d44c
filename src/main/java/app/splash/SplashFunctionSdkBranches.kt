package app.splash

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/*
 * SplashFunction's fold of a flow collector's context (every arity but 0), moved here unchanged: it
 * reads kotlinx.coroutines internals (SafeCollector.collectContext, ScopeCoroutine.parentHandle)
 * that compile only inside that library.
 */
internal fun SplashFunction.foldContext(p1: Any?, p2: Any?): Any? = when (arity) {
    else -> {
            val accumulator = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectedContext =
                (target as SafeCollector<*>).collectContext[key]
            // For Job, the emitting job must reach the collector's job by climbing only through
            // scope coroutines. Any other ancestor means the emission came from another coroutine.
            if (key === Job.Key) {
                val currentEmission = collectedContext as Job?
                var initialJob: Job? = element as Job
                var parent: Job? = initialJob
                // Walk up through scope coroutines to the emitting job's real parent
                while (parent != null && parent !== currentEmission) {
                    if (parent is ScopeCoroutine<*>) {
                        parent = parent.parentHandle?.parent
                    } else break
                }
                if (parent !== currentEmission) {
                    error(
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $parent, expected child of $currentEmission.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // A null collected job adds nothing, so a context without a job can still match.
                if (currentEmission != null) accumulator + 1 else accumulator
            } else {
                // A differing element drops the sum to Int.MIN_VALUE, so later increments cannot
                // bring it back to a valid count.
                if (element === collectedContext) accumulator + 1 else Int.MIN_VALUE
            }
        }
}
