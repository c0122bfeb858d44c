package com.elrino.firstopen.template1

import android.os.Parcelable
import androidx.annotation.LayoutRes
import kotlinx.parcelize.Parcelize

/**
 * An onboarding UI config: the onboarding activity's layout, and whether it draws behind the
 * system bars.
 */
interface IOnboardingUiConfig : Parcelable {
    val layoutId: Int

    fun isEdgeToEdge(): Boolean
}

/**
 * The onboarding activity's layout and its pages: three content pages, and the two full-screen
 * native pages that stand after the first and the second of them.
 */
@Parcelize
data class OnboardingUiConfig(
    @LayoutRes override val layoutId: Int,
    private val edgeToEdge: Boolean,
    val onboarding1: FOOnboarding.Ui.Content,
    val onboarding2: FOOnboarding.Ui.Content,
    val onboarding3: FOOnboarding.Ui.Content,
    val onboardingFullScreen1: FOOnboarding.Ui.FullScreen,
    val onboardingFullScreen2: FOOnboarding.Ui.FullScreen
) : IOnboardingUiConfig {
    override fun isEdgeToEdge(): Boolean = edgeToEdge
}

/**
 * The single-activity onboarding's layout and its pages, one OnboardingSingle content each.
 */
@Parcelize
data class OnboardingSingleUiConfig(
    @LayoutRes override val layoutId: Int,
    private val edgeToEdge: Boolean,
    val items: List<FOOnboarding.Ui.Content>
) : IOnboardingUiConfig {
    override fun isEdgeToEdge(): Boolean = edgeToEdge
}
