/*
 * Keeps an optional label whose construction and toString form both depend on kind.
 */
package app.coroutines

import app.util.concatTwo
import common.NamedItem

class NamedValue : NamedItem {

    var label: String? = null
    val kind: Int

    constructor(s: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 3 throws IllegalArgumentException with the message "name" when s is null.
            3    -> label = requireNotNull(s) { "name" }
            // s.toString() turns a null s into "null" before concatTwo.
            4    -> label = concatTwo(
                "UnityScar",
                s.toString()
            )
            else -> label = s
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun toString(): String {
        when (kind) {
            0    -> return "<" + label + '>'
            3    -> return "Phase('" + label + "')"
            else -> return super.toString()
        }
    }
}
