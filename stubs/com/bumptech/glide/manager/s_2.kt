// Stand-in: a renamed Glide connectivity monitor (com.bumptech.glide.manager.s_2), no registry serves
// the renamed class: a holds the connection state (a: connected) and b, the listener told of a change.
package com.bumptech.glide.manager

class s_2(@JvmField val a: State) {
    class State(@JvmField var a: Boolean, @JvmField val b: Listener)

    fun interface Listener {
        fun a(connected: Boolean)
    }
}
