// Stand-in: a renamed Glide holder of active resources (merged under com.google.firebase.messaging.r_2;
// Glide keeps its ActiveResources out of its public API): the weak references by key (c), the queue
// they are enqueued on once collected (d), and g, which drops a collected one; app/remoteconfig/TaskRunner's
// kind 3 drains the queue.
package com.google.firebase.messaging

import com.bumptech.glide.load.engine.b_2
import java.lang.ref.ReferenceQueue

class r_2 {
    @JvmField val c: MutableMap<Any, b_2> = HashMap()
    @JvmField val d = ReferenceQueue<Any>()

    @Synchronized
    fun g(reference: b_2) {
        c.remove(reference.a, reference)
    }
}
