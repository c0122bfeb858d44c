package com.google.firebase.messaging

import analytics.BundleEventLogger
import android.os.Bundle
import android.util.Log
import app.remoteconfig.TaskRunner
import app.sdk.bridge.SdkBridge
import com.bumptech.glide.load.engine.D_2
import com.bumptech.glide.load.engine.EngineResource
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.b_2
import com.bumptech.glide.load.engine.w_2
import threading.WorkerThreadFactory
import java.lang.ref.ReferenceQueue
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/*
 * MultiRoleHandler's Glide kind (8: the kind 8 branch of its Int constructor, addResource,
 * cleanupReference) and its kind 6 (the SdkBridge constructor and logEvent, Crashlytics' blocking
 * event logger), moved here unchanged: kind 8 builds Glide's EngineResource, private to Glide's
 * package, over renamed Glide internals (D_2, w_2, the fields b and c of b_2) and a renamed thread
 * factory; kind 6 calls SdkBridge, which is out of the build. In their version the class header
 * of MultiRoleHandler also names BundleEventLogger, and these members use its four slots.
 */
class MultiRoleHandlerOtherBranches(
    val kind: Int,
    var firstValue: Any?,
    var secondValue: Any?,
    var thirdValue: Any?,
    var fourthValue: Any?
) : BundleEventLogger {

    constructor(sdkBridge: SdkBridge, timeUnit: TimeUnit) : this(6, sdkBridge, timeUnit, Any(), null)

    constructor(i: Int) : this(i, null, null, null, null) {
        if (kind == 8) {
            val newSingleExecutor =
                Executors.newSingleThreadExecutor(WorkerThreadFactory(1))
            secondValue = HashMap<Any?, Any?>()
            thirdValue = ReferenceQueue<Any>()

            firstValue = newSingleExecutor
            newSingleExecutor.execute(TaskRunner(this, 3))
        }
    }

    @Synchronized
    fun addResource(key: D_2, resource: EngineResource<*>) {
        val reference = b_2(
            key, resource, thirdValue as ReferenceQueue<Any?>
        )
        val map = secondValue as HashMap<Any?, Any?>
        // When a key is replaced, the old reference loses its resource and is cleared. A later
        // cleanupReference on it then returns at the null check and reports nothing.
        val put = map.put(key, reference) as b_2?
        if (put != null) {
            put.c = null
            put.clear()
        }
    }

    fun cleanupReference(reference: b_2) {
        // The map removal and the read of the resource happen under the lock. The EngineResource
        // is built and passed to the w_2 in the fourth slot after the lock is released.
        val resource: Resource<*> = synchronized(this) {
            (secondValue as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            reference.c ?: return
        }
        val engineResource = EngineResource(resource, true, false, reference.a, fourthValue as w_2)
        (fourthValue as w_2).d(reference.a, engineResource)
    }

    override fun logEvent(bundle: Bundle?) {
        // Locking on the third slot, the Any from the kind 6 constructor, lets only one logEvent
        // run at a time, so at most one latch is installed. The latch is created before the bridge
        // call so that an "_ae" event raised during that call is counted.
        synchronized(thirdValue!!) {
            Objects.toString(bundle)

            Log.isLoggable("FirebaseCrashlytics", 2)
            fourthValue = CountDownLatch(1)
            (firstValue as SdkBridge).logEvent(bundle)

            Log.isLoggable("FirebaseCrashlytics", 2)
            // The wait lasts up to 500 units of the TimeUnit in the second slot. A timeout or an
            // interruption both fall through, and clearing the latch afterwards makes later
            // onEvent calls do nothing.
            try {
                // Wait briefly for the "_ae" event to release the latch
                if ((fourthValue as CountDownLatch?)?.await(
                        500.toLong(),
                        secondValue as TimeUnit?
                    )!!
                ) {
                    Log.isLoggable("FirebaseCrashlytics", 2)
                }
            } catch (e: InterruptedException) {
            }
            fourthValue = null
        }
    }
}
