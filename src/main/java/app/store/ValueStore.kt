/*
 * Holds a map in a volatile field that find reads without locking; the field updater exists for
 * atomic replacement of that field.
 */
package app.store

import com.bumptech.glide.load.engine.y_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ValueStore {
    @Volatile private var current: Any = emptyMap<y_2, Any?>()

    fun find(key: y_2): Any? {
        // This returns null both for a missing key and for a key mapped to null.
        return (current as Map<*, *>)[key]
    }

    companion object {
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            ValueStore::class.java, Any::class.java, "current"
        )
    }
}
