package com.elrino.firstopen.template1

import android.os.Parcelable
import androidx.annotation.LayoutRes
import kotlinx.parcelize.Parcelize

/**
 * The onboarding activity's layout and its pages in display order; a FullScreen page stands where
 * it is given here.
 */
@Parcelize
data class OnboardingUiConfig(
    @LayoutRes val layoutId: Int,
    private val edgeToEdge: Boolean,
    val onboarding1: FOOnboarding.Ui,
    val onboarding2: FOOnboarding.Ui,
    val onboarding3: FOOnboarding.Ui,
    val onboarding4: FOOnboarding.Ui,
    val onboarding5: FOOnboarding.Ui
) : Parcelable {
    fun isEdgeToEdge(): Boolean = edgeToEdge
}
