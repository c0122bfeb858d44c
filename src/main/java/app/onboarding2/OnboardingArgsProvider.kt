/*
 * Produces one startup value for an FOOnboardingSingleActivity, chosen by caseIndex. Index 0 reads
 * the UI config Parcelable from the intent, 1 reads the ad config, and any other index builds a
 * pager adapter with one OnboardingFragment per onboarding item. A missing extra or a wrong UI
 * config type throws IllegalArgumentException.
 */
package app.onboarding2

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.pager.OnboardingPage
import app.pager.OnboardingPagerAdapter
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.OnboardingSingleUiConfig
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity

/**
 * Implements a no-argument function, so callers invoke it directly, and each adapter-branch call
 * builds a new adapter.
 */
class OnboardingArgsProvider(
    private val activity: FOOnboardingSingleActivity, val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        val activity = activity
        // For example, caseIndex 5 also takes the adapter branch, just like 2.
        when (caseIndex) {
            0 -> {
                val argumentKey = "FOTemplateUiConfig"
                return activity.intent.getParcelableExtra<FOTemplateUiConfig>(argumentKey)
                    ?: throw IllegalArgumentException("No argument for $argumentKey")
            }

            1 -> {
                val argumentKey = "FOTemplateAdConfig"
                return activity.intent.getParcelableExtra<FOTemplateAdConfig>(argumentKey)
                    ?: throw IllegalArgumentException("No argument for $argumentKey")

            }

            else -> {
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                val onboardingUiConfig = activity.uiConfig.config
                // The check also smart-casts the config, so its items can be read below.
                if (onboardingUiConfig !is OnboardingSingleUiConfig) {
                    throw IllegalArgumentException(
                        "onboardingUiConfig can not cast to OnboardingSingleUiConfig, found ${onboardingUiConfig::class
                            .java.simpleName}"
                    )
                }
                val onboardingContentItems = onboardingUiConfig.items
                val fragments: MutableList<OnboardingFragment> = mutableListOf()
                for ((index, rawItem) in onboardingContentItems.withIndex()) {
                    // An item of any other type fails with ClassCastException rather than the
                    // IllegalArgumentException above.
                    val item = rawItem as FOOnboarding.Ui.Content.OnboardingSingle
                    val fragment = OnboardingFragment()
                    // Page indices are 1-based: the first item gets ARG_PAGE_INDEX 1.
                    fragment.arguments = bundleOf(
                        "ARG_ONBOARDING_UI" to item,
                        "ARG_PAGE_INDEX" to (index + 1)
                    )
                    fragments.add(fragment)
                }
                val pages = fragments.map { OnboardingPage(it) }
                // Each fragment is wrapped in an OnboardingPage in item order, and the adapter
                // uses the activity's support fragment manager.
                val onboardingFragmentAdapter = OnboardingPagerAdapter(fragmentManager, pages, activity)
                return onboardingFragmentAdapter
            }
        }
    }
}
