/*
 * Wraps one of three actions in a Runnable, picked by kind, and each applies flag to target when
 * run. Kind 0 hands flag to an ActivityHandler, kind 1 stores it in the receiver's state, and
 * every other kind goes through ExceptionGuard.
 */
package com.adjust.sdk

import com.bumptech.glide.manager.s_2
import com.facebook.internal.Y_2
import com.facebook.internal.Z_2
import guard.ExceptionGuard
import util.Checks

class DispatchRunnable(val kind: Int,
                       val target: Any?,
                       val flag: Boolean) : Runnable {

    /**
     * Always selects kind 2, so run() takes the else branch.
     */
    constructor(key: Y_2, flag: Boolean) : this(2, key, flag)

    override fun run() {
        when (kind) {
            0 -> {
                (target as ActivityHandler).setAskingAttributionI (flag)
            }
            1 -> {
                val receiver = target as s_2

                Checks.check()

                val state = receiver.a
                val wasEnabled = state.a
                state.a = flag
                // Notify only when the state actually changed
                if (wasEnabled != flag) {
                    state.b.a(flag)
                }
            }
            else -> {
                // Skips the call when the guard reports this runnable disabled; any Throwable is
                // passed to the guard instead of leaving run().
                if (ExceptionGuard.isDisabled(this)) return
                try {
                    Z_2.b(target as Y_2, flag)
                } catch (th: Throwable) {
                    ExceptionGuard.handleThrowable(this, th)
                }
            }
        }
    }

}
