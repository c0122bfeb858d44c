/*
 * Asks an on-device model whether the input text is flagged for the integrity task. It returns
 * true only when the model's first label is something other than "none". If the guard reports this
 * object as blocked, or if any step throws, the error goes to ExceptionGuard and the method
 * returns false.
 */
package app.analytics.redaction

import guard.ExceptionGuard
import model.ModelRunner
import model.ModelTask

object IntegrityChecker {

    var integrityDisabled = false

    var integrityChecked = false

    fun detectIntegrity(input: String): Boolean {
        if (ExceptionGuard.isBlocked(this)) return false
        val blocked = try {
            ExceptionGuard.isBlocked(this)
        } catch (t: Throwable) {
            ExceptionGuard.handle(this, t)
            return false
        }
        var r: String? = "none"
        if (!blocked) {
            try {
                val zeros = FloatArray(30) { 0f }
                // A null result array or a null first label falls back to "none". If predict
                // throws, r also stays "none", so each of these cases counts as not flagged.
                val res = ModelRunner.predict(
                    ModelTask.MTML_INTEGRITY_DETECT,
                    arrayOf(zeros),
                    arrayOf(input)
                ) ?: arrayOf("none")
                r = res[0] ?: "none"
            } catch (t: Throwable) {
                try {
                    ExceptionGuard.handle(this, t)
                } catch (t2: Throwable) {
                    ExceptionGuard.handle(this, t2)
                    return false
                }
            }
        }
        // "none" means the model flagged nothing
        return try {
            !("none" == r)
        } catch (t: Throwable) {
            ExceptionGuard.handle(this, t)
            return false
        }
    }
}
