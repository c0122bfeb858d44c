package ads.nativead

import N5.N_2
import ads.banner.BannerAdController
import ads.config.LoadStatus
import ads.core.AdCallback
import ads.manager.AppOpenAdListener
import ads.manager.AppOpenManager
import ads.model.AdErrorWrapper
import nativead.NativeAdHandler
import nativead.NativeAdRequest
import ads.remote.FlagKey
import ads.remote.FlagProvider
import androidx.lifecycle.lifecycleScope
import app.onboarding.LoadAdCoroutine
import app.onboarding.LoadAdIfAbsentCoroutine
import app.onboarding.OnboardingFragment
import onboarding.autonext.OnboardingAutoNext

/*
 * AdEventListener as it stands with its other kinds; kinds 0 to 3 (the native controllers' and the
 * full-screen onboarding page's) and 6 (the interstitial-native screen) are in the build, in
 * AdEventListener.kt. The others serve types this build does not have.
 *
 * kind selects the handler and fixes the type target must have. A mismatched pair throws
 * ClassCastException on the first event that casts. Kinds without a branch only call super.
 */
class AdEventListener(target: Any, kind: Int) : AdCallback() {
    val kind: Int = kind
    val target: Any = target

    override fun onAdClicked() {
        when (kind) {
            3 -> {
                super.onAdClicked()
                if (FlagProvider.flags.isEnabled(FlagKey.AUTO_RELOAD)) {
                    (target as OnboardingFragment).let {
                        // With AUTO_RELOAD on, a click while visibleState is false starts
                        // LoadAdCoroutine. An impression for kind 3 starts LoadAdIfAbsentCoroutine
                        // instead.
                        if (!it.visibleState.value)
                            N_2.o(
                                it.lifecycleScope,
                                null,
                                null,
                                LoadAdCoroutine(it, null),
                                3
                            )
                    }
                }
            }
            5 -> {
                super.onAdClicked()
            }
            7 -> {
                super.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            5 -> {
                super.onAdClosed()
                (target as AppOpenAdListener).manager.let {
                    // Clears the held app-open ad and the showing flag once the ad closes.
                    it.currentAd = null
                    AppOpenManager.isShowingAd = false
                }
            }
            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(error: AdErrorWrapper) {
        when (kind) {
            7 -> {
                super.onAdFailedToLoad(error)
                (target as OnboardingAutoNext).let {
                    // A load failure cancels loadTimer and records adFailed but does not call
                    // checkNext. A show failure calls checkNext.
                    it.loadTimer.cancel()
                    it.adFailed = true
                    return
                }
            }
            else -> super.onAdFailedToLoad(error)
        }
    }

    override fun onAdFailedToShow(error: AdErrorWrapper) {
        when (kind) {
            5 -> {
                super.onAdFailedToShow(error)
                error.describe()
                // isShowingAd is reset before handleAdFinished(false) runs.
                AppOpenManager.isShowingAd = false
                (target as AppOpenAdListener).manager.handleAdFinished(false)
            }
            7 -> {
                super.onAdFailedToShow(error)
                (target as OnboardingAutoNext).let {
                    it.adFailed = true
                    it.checkNext()
                    return
                }
            }
            else -> super.onAdFailedToShow(error)
        }
    }

    override fun onAdImpression() {
        when (kind) {
            3 -> {
                super.onAdImpression()
                if (FlagProvider.flags.isEnabled(FlagKey.AUTO_RELOAD)) {
                    (target as OnboardingFragment).let {
                        if (!it.visibleState.value) {
                            N_2.o(
                                it.lifecycleScope,
                                null,
                                null,
                                LoadAdIfAbsentCoroutine(it, null),
                                3
                            )
                        }
                    }
                }
            }
            4 -> {
                super.onAdImpression()
                System.currentTimeMillis()
                (target as BannerAdController).let {
                    if (it.loader.value != LoadStatus.NONE && it.isCacheEnabled()) {
                    }
                }
            }
            5 -> {
                super.onAdImpression()
                // Set on impression, and cleared again on close or on failure to show.
                AppOpenManager.isShowingAd = true
            }
            7 -> {
                super.onAdImpression()
                (target as OnboardingAutoNext).let {
                    // adShown is set before checkNext runs, so the check sees the impression.
                    it.adShown = true
                    it.checkNext()
                    return
                }
            }
            else -> super.onAdImpression()
        }
    }
}
