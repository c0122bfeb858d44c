package com.elrino.firstopen.template1

import android.os.Parcelable
import androidx.annotation.LayoutRes
import kotlinx.parcelize.Parcelize

/**
 * The onboarding activity's layout and its pages: three content pages, and the two full-screen
 * native pages that stand after the first and the second of them.
 */
@Parcelize
data class OnboardingUiConfig(
    @LayoutRes val layoutId: Int,
    private val edgeToEdge: Boolean,
    val onboarding1: FOOnboarding.Ui.Content,
    val onboarding2: FOOnboarding.Ui.Content,
    val onboarding3: FOOnboarding.Ui.Content,
    val onboardingFullScreen1: FOOnboarding.Ui.FullScreen,
    val onboardingFullScreen2: FOOnboarding.Ui.FullScreen
) : Parcelable {
    fun isEdgeToEdge(): Boolean = edgeToEdge
}
