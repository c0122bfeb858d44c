/*
 * Waits the given milliseconds, then sets visibleState to true; if the job is cancelled during the
 * wait, the update is skipped.
 */
package app.onboarding

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun showDelayCoroutine(delayMillis: Long, fragment: OnboardingFragment) {
    delay(delayMillis)
    fragment.visibleState.update { true }
}
