// Stand-in: a renamed Glide weak reference to an active resource (com.bumptech.glide.load.engine.b_2),
// under its key (a); Glide keeps the class out of its public API. The holder (firebase.messaging.r_2)
// drops it once the resource is collected.
package com.bumptech.glide.load.engine

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class b_2(@JvmField val a: Any, resource: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(resource, queue)
