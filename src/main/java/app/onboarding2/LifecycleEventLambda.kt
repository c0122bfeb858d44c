/*
 * Drives the activity's auto-scroll from lifecycle events: ON_RESUME starts it, and any other
 * event, or null, cancels the running job.
 */
package app.onboarding2

import androidx.lifecycle.Lifecycle
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity

class LifecycleEventLambda(
    val activity: FOOnboardingSingleActivity
) : suspend (Lifecycle.Event?) -> Unit {

    override suspend fun invoke(event: Lifecycle.Event?) {
        if (event === Lifecycle.Event.ON_RESUME) {
            activity.viewModel.startAutoScroll()
        } else {
            val vm = activity.viewModel
            val job = vm.autoScrollJob
            if (job != null) {
                job.cancel(null)
            }
            // The field is cleared even when there was no job, so it is null after every
            // non-resume event.
            vm.autoScrollJob = null
        }
    }
}
