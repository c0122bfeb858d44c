package com.elrino.firstopen.template1

import android.app.Activity
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app's layouts and languages for the language and onboarding screens; travels to them as the
 * "FOTemplateUiConfig" intent extra.
 */
@Parcelize
data class FOTemplateUiConfig(
    val language: LanguageUiConfig,
    val config: IOnboardingUiConfig
) : Parcelable {
    companion object {
        fun getOnboardingConfig(activity: Activity): FOTemplateUiConfig =
            requireNotNull(activity.intent.getParcelableExtra("FOTemplateUiConfig")) { "FOTemplateUiConfig extra missing" }
    }
}
