/*
 * Handles the language screen's ad work while the activity is resumed. It shows the onboarding ad
 * on every resume, and starts one preload of the first full-screen onboarding native ad per call.
 */
package firstopen.language.flow

import ad.preload.PreloadManager2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.elrino.firstopen.template1.language.FOLanguage2Activity
import java.util.concurrent.atomic.AtomicBoolean

// Runs on every resume; the onboarding ad is preloaded only the first time.
internal suspend fun FOLanguage2Activity.observeOnResume() {
    // The flag is local to this call, so calling observeOnResume again allows one more preload.
    val isPreloadStarted = AtomicBoolean(false)
    // The call suspends, runs the block each time the activity is resumed, and cancels the block
    // when it drops below resumed.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        showOnboardingAd()
        if (isPreloadStarted.compareAndSet(false, true)) {
            val onboardingAdConfig = adConfig.onboardingAdConfig
            if (onboardingAdConfig is OnboardingAdConfig) {
                // The preload is skipped when onboardingAdConfig is not an OnboardingAdConfig.
                AdLoader.preloadNativeAd(PreloadManager2.getManager(), this@observeOnResume, onboardingAdConfig.onboardingFullScreen1)
            }
        }
    }
}
