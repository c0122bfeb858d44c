package com.elrino.firstopen.template1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An onboarding ad config; every kind has the native of the first page.
 */
interface IOnboardingAdConfig : Parcelable {
    fun onboarding1(): FOOnboarding.Native

    /** The native the flow prepares ahead for the screen after onboarding: the first page's. */
    fun prepareAdConfig(): FOOnboarding.Native = onboarding1()
}

/**
 * The native of the single-activity onboarding's first page.
 */
@Parcelize
data class OnboardingSingleAdConfig(
    val onboarding1: FOOnboarding.Native
) : IOnboardingAdConfig {
    override fun onboarding1(): FOOnboarding.Native = onboarding1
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
