package com.elrino.firstopen.template1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An onboarding ad config; every kind has the native of the first page.
 */
interface IOnboardingAdConfig : Parcelable {
    fun onboarding1(): FOOnboarding.Native
}

/**
 * The natives of the three content pages and of the two full-screen pages, each paired with the
 * OnboardingUiConfig page of the same name.
 */
@Parcelize
data class OnboardingAdConfig(
    val onboarding1: FOOnboarding.Native,
    val onboarding2: FOOnboarding.Native,
    val onboarding3: FOOnboarding.Native,
    val onboardingFullScreen1: FOOnboarding.Native,
    val onboardingFullScreen2: FOOnboarding.Native
) : IOnboardingAdConfig {
    override fun onboarding1(): FOOnboarding.Native = onboarding1
}
