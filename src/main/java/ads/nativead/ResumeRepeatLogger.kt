/*
 * Counts ON_RESUME events on the controller's requestCount and logs each count, then may request
 * ads again.
 */
package ads.nativead

import ads.nativeload.AdRequestTypeAlt
import androidx.lifecycle.Lifecycle
import app.reload.ReloadController

class ResumeRepeatLogger(val event: Lifecycle.Event, val owner: NativeAdController) {

    suspend fun invokeSuspend() {
        val resumeEvent = Lifecycle.Event.ON_RESUME
        if (this.event == resumeEvent) {
            this.owner.requestCount.incrementAndGet()
            ReloadController.logMessage("Resume repeat ${this.owner.requestCount.get()} times")
        }
        if (this.event == resumeEvent) {
            // Request again once the screen has been resumed more than once.
            if (owner.requestCount.get() > 1 && owner.config.isRetryAllowed() && owner.isReloadAllowed() && owner.requestActive.get()) {
                owner.requestAds(AdRequestTypeAlt.NONE)
            }
        }
    }
}
