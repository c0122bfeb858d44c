// Stand-in: a renamed Glide request owner (com.bumptech.glide.t_2) that adds itself to its lifecycle
// (c) when app/remoteconfig/TaskRunner's kind 1 runs; Glide's own RequestManager keeps its lifecycle
// out of its public API, so the renamed class stands here with that one member.
package com.bumptech.glide

class t_2(@JvmField val c: Lifecycle) {
    fun interface Lifecycle {
        fun d(owner: t_2)
    }
}
