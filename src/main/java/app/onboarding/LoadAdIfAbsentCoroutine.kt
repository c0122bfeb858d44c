/*
 * Starts the delayed reveal only when the fragment has no loadJob yet, waiting the initial delay
 * (at least 3000 ms) before marking the content visible.
 */
package app.onboarding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import remoteconfig.InitialDelayKey
import settings.AdSettings

suspend fun loadAdIfAbsentCoroutine(fragment: OnboardingFragment) {
    // A cancelled or finished job still blocks a new one here, because only null passes.
    if (fragment.loadJob == null) {
        // Configured in seconds, at least 3
        val delayMillis = AdSettings.remoteConfig.getLong(InitialDelayKey).coerceAtLeast(3L) * 1000L
        fragment.loadJob = fragment.lifecycleScope.launch {
            showDelayCoroutine(delayMillis, fragment)
        }
        fragment.triggerFlow.emit(Unit)
    }
}
