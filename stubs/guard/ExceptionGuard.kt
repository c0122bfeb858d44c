// Stand-in: a renamed outside crash guard (guard.ExceptionGuard, the ad/analytics SDKs' crash
// shield); nothing serves it. An object whose code threw once is disabled from then on: its guarded
// calls return at once.
package guard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object ExceptionGuard {
    private val crashed: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isDisabled(owner: Any): Boolean = owner in crashed

    @JvmStatic
    fun report(owner: Any, thrown: Throwable) {
        crashed.add(owner)
        Log.w("ExceptionGuard", "disabled $owner", thrown)
    }

    @JvmStatic
    fun isBlocked(owner: Any): Boolean = isDisabled(owner)

    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = isDisabled(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, thrown: Throwable) = report(owner, thrown)

    @JvmStatic
    fun handle(owner: Any, thrown: Throwable) = report(owner, thrown)

    @JvmStatic
    fun handleException(owner: Any, thrown: Throwable) = report(owner, thrown)
}
