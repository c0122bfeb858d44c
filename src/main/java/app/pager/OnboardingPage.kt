package app.pager

import androidx.fragment.app.Fragment

/** One page of the single-activity onboarding's pager: the fragment it shows. */
data class OnboardingPage(val fragment: Fragment)
