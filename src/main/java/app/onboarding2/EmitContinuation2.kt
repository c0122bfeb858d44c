/*
 * A continuation object for TransformingCollector.emit: each resumption stores the result, marks
 * the label and calls emit again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import firstopen.language.flow.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation2(
    val emitter: TransformingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    // Resumes the emitter's suspended emit call
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR with Int.MIN_VALUE sets only the top bit, and the lower bits of label are kept.
        this.label = this.label or Int.MIN_VALUE
        return emitter.emit(null, this)
    }
}
