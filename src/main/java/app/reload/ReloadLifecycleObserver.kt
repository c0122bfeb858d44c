/*
 * Forwards every lifecycle event into the controller's lifecycleEvents flow, and unregisters
 * itself when the lifecycle reports ON_DESTROY.
 */
package app.reload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.update

class ReloadLifecycleObserver(private val controller: ReloadController) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The event is stored before the removal check, so ON_DESTROY itself is still published.
        controller.lifecycleEvents.update { event }
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Clean up
                controller.lifecycleOwner.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
