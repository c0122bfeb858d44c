/*
 * Bundles the language and onboarding ad configs as one Parcelable, read back from the Activity
 * intent extra "FOTemplateAdConfig"; an absent extra throws IllegalArgumentException.
 */
package com.elrino.firstopen.template1

import android.app.Activity
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FOTemplateAdConfig(
    val languageAdConfig: LanguageAdConfig,
    val onboardingAdConfig: IOnboardingAdConfig
) : Parcelable {
    companion object {
        fun getOnboardingConfig(activity: Activity): FOTemplateAdConfig =
            requireNotNull(activity.intent.getParcelableExtra("FOTemplateAdConfig")) { "FOTemplateAdConfig extra missing" }
    }
}
