package com.elrino.firstopen.template1

/**
 * Which page of a single-activity onboarding a content layout is.
 */
enum class OnboardingIdentifier {
    ONBOARDING_1,
    ONBOARDING_2,
    ONBOARDING_3
}
