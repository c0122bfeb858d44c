package ads.nativead

import ads.AdCallback
import ads.model.AdErrorWrapper
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import androidx.lifecycle.lifecycleScope
import app.onboarding.OnboardingFragment
import nativead.NativeAdHandler
import nativead.NativeAdRequest
import app.onboarding.loadAdCoroutine
import app.onboarding.loadAdIfAbsentCoroutine
import kotlinx.coroutines.launch
import settings.AdSettings
import settings.AutoReloadKey

/**
 * kind selects the handler and fixes the type target must have. A mismatched pair throws
 * ClassCastException on the first event that casts. Kinds without a branch only call super. Kinds
 * 0 to 2 (a native controller's impression time, the delayed native reloads of NativeAdRequest and
 * NativeAdHandler), 3 (the full-screen onboarding page) and 6 (the interstitial-native screen) are
 * in the build; the other kinds stand in AdEventListenerOtherBranches.kt.
 */
class AdEventListener(target: Any, kind: Int) : AdCallback() {
    val kind: Int = kind
    val target: Any = target

    override fun onAdClicked() {
        when (kind) {
            2 -> {
                super.onAdClicked()
                (target as NativeAdHandler).let {
                    // Re-arms postTask to run 1500 ms after the latest click. Repeated clicks push
                    // it back instead of queueing extra runs.
                    it.mainHandler.removeCallbacks(it.postTask)
                    it.mainHandler.postDelayed(it.postTask, 1500L)
                }
            }
            3 -> {
                super.onAdClicked()
                if (AdSettings.remoteConfig.isEnabled(AutoReloadKey)) {
                    (target as OnboardingFragment).let {
                        // With AUTO_RELOAD on, a click while visibleState is false starts
                        // LoadAdCoroutine. An impression for kind 3 starts LoadAdIfAbsentCoroutine
                        // instead.
                        if (!it.visibleState.value)
                            it.lifecycleScope.launch { loadAdCoroutine(it) }
                    }
                }
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (target as NativeAdController).lastLoadTime = System.currentTimeMillis()
            }
            1 -> {
                super.onAdImpression()
                (target as NativeAdRequest).apply {
                    // Restarts the timeout from this impression, removing any earlier pending run
                    // first.
                    lazyTimer.value.removeCallbacks(timerTask)
                    lazyTimer.value.postDelayed(timerTask, timeoutMillis)
                }
            }
            3 -> {
                super.onAdImpression()
                if (AdSettings.remoteConfig.isEnabled(AutoReloadKey)) {
                    (target as OnboardingFragment).let {
                        if (!it.visibleState.value) {
                            it.lifecycleScope.launch { loadAdIfAbsentCoroutine(it) }
                        }
                    }
                }
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdFailedToLoad(error: AdErrorWrapper?) {
        when (kind) {
            6 -> {
                super.onAdFailedToLoad(error)
                (target as InterstitialNativeAdActivity).dismissAd()
            }
            else -> super.onAdFailedToLoad(error)
        }
    }

    override fun onAdFailedToShow(error: AdErrorWrapper?) {
        when (kind) {
            6 -> {
                super.onAdFailedToShow(error)
                (target as InterstitialNativeAdActivity).dismissAd()
            }
            else -> super.onAdFailedToShow(error)
        }
    }
}
