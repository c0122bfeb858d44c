/*
 * Holds a main-looper Handler built once, when the object is first used. It prefers an
 * asynchronous handler, whose messages are not held back by synchronization barriers.
 */
package app.ui.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any exception while building the handler leaves it null instead of failing the object's
     * setup.
     */
    private val mainHandler = runCatching {
        HandlerHolder(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 on, Handler.createAsync exists and is called by reflection.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Older versions try the hidden constructor with async set to true and fall back
                // to a plain Handler when it is missing.
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
