/*
 * Restarts the delayed reveal of the onboarding content: it cancels any earlier loadJob, launches
 * one that waits the reload delay, then emits triggerFlow.
 */
package app.onboarding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import remoteconfig.ReloadDelayKey
import settings.AdSettings

suspend fun loadAdCoroutine(fragment: OnboardingFragment) {
    fragment.loadJob?.cancel()
    // Configured in seconds, at least 3
    val delayMillis = AdSettings.remoteConfig.getLong(ReloadDelayKey).coerceAtLeast(3L) * 1000L
    // A configured value of 1 gives 3000 ms and 5 gives 5000 ms.
    fragment.loadJob = fragment.lifecycleScope.launch {
        showDelayCoroutine(delayMillis, fragment)
    }
    fragment.triggerFlow.emit(Unit)
}
