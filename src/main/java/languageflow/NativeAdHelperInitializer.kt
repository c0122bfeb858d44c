package languageflow

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import systembars.SystemBarHelper

/**
 * Keeps the language screen free of the navigation bar each time it comes back to the front.
 */
class NativeAdHelperInitializer : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        (owner as? Activity)?.let { SystemBarHelper.hideNavigationBar(it.window) }
    }
}
