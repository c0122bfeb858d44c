/*
 * Packs two unrelated two-argument callbacks into one Function2, chosen by arity. With arity 0,
 * target is the splash activity, and the activity and intent passed in are forwarded to its
 * nextScreen. Any other arity makes it a fold step over a coroutine context, checked against a
 * SafeCollector's collectContext. It counts the elements that match the collected ones, and for
 * the Job element it checks that the emission comes from the collecting coroutine. Arguments or a
 * target of other types fail with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.splash

import android.content.Intent
import androidx.activity.ComponentActivity
import com.elrino.firstopen.template1.splash.FOSplashActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class SplashFunction(
    val target: Any,
    val arity: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (arity) {
        0 -> {
            val activity = p1 as ComponentActivity
            val intent = p2 as Intent
            val splashActivity = target as FOSplashActivity
            // A splash activity other than this one does not move on
            if (activity !is FOSplashActivity || splashActivity == activity) {
                splashActivity.nextScreen(activity, intent)
            }
            Unit
        }
        else -> {
            val accumulator = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectedContext =
                (target as SafeCollector<*>).collectContext[key]
            // For the Job, identity is not enough, because an emission from inside a scope
            // coroutine such as coroutineScope carries a child job of the collector's.
            if (key === Job.Key) {
                val currentEmission = collectedContext as Job?
                var initialJob: Job? = element as Job
                var parent: Job? = initialJob
                // Walk up through scope coroutines to the emitting job's real parent
                while (parent != null && parent !== currentEmission) {
                    if (parent is ScopeCoroutine<*>) {
                        // A null parentHandle ends the walk at null, which then fails the check
                        // below unless the collected job was also null.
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
                // The Job counts only when the collected context had one, matching how the other
                // elements are counted.
                if (currentEmission != null) accumulator + 1 else accumulator
            } else {
                // A mismatch returns Int.MIN_VALUE. For example, after two matches and one
                // mismatch, later increments still leave the total near Int.MIN_VALUE, far below
                // any real element count.
                if (element === collectedContext) accumulator + 1 else Int.MIN_VALUE
            }
        }
    }
}
