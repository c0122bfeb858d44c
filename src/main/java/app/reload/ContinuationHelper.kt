/*
 * Resumes a continuation with a NativeResult only while it is active, and discards any exception
 * thrown by resume.
 */
package app.reload

import ads.nativeload.NativeResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun CancellableContinuation<in NativeResult>.resumeSafely(result: NativeResult) {
    runCatching {
        if (isActive) {
            resume(result)
        }
    }
}
