/*
 * Routes clicks from the first-open language and onboarding screens to a handler picked by an
 * integer target. Target 0 saves the chosen language and moves on to onboarding or the next
 * screen. Targets 1 and 2 advance onboarding pages, 3 to 10 do nothing, and any other value closes
 * an interstitial native ad screen. The activity argument is cast to the type that the target
 * expects, so a mismatched pair throws ClassCastException when clicked.
 */
package firstopen.language.flow

import android.view.View
import flow.AppFlow
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingFragment2
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.language.FOLanguage2Activity
import com.elrino.firstopen.template1.language.FOLanguage3Activity
import com.elrino.firstopen.template1.language.FOLanguageActivity
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import registry.Analytics

// Shared click listener; [target] selects which handler runs for [activity].
internal class OnboardingClickListener(
    private val activity: Any,
    private val target: Int
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        when (target) {
            0 -> {
                // Target 0 requires a FOLanguageActivity.
                val languageActivity = activity as FOLanguageActivity
                val languageSelected = languageActivity.state.value.languageSelected
                // The click is ignored while no language is selected or while the selection is a
                // FOLanguageMultiModel.
                if (languageSelected != null && languageSelected !is FOLanguageMultiModel) {
                    // FOLanguage2Activity and FOLanguage3Activity get their own event names; every
                    // other language activity logs language_1_click_save.
                    Analytics.logEvent(
                        when (languageActivity) {
                            is FOLanguage2Activity -> "language_2_click_save"
                            is FOLanguage3Activity -> "language_3_click_save"
                            else -> "language_1_click_save"
                        }
                    )

                    // The result callback is optional, and nothing is sent when it is null.
                    languageSelected.let { item ->
                        AppFlow.languageResultCallback?.onResultLanguageSelected(item)
                    }

                    // The flag and the language code are stored with separate asynchronous apply
                    // calls, and both are queued before navigation begins.
                    AppFlow.prefs.edit().putBoolean(AppFlow.KEY_SHOW_LANGUAGE, false).apply()

                    // save lang
                    languageSelected.languageCode.let { langCode ->
                        AppFlow.prefs.edit().putString(AppFlow.KEY_LANGUAGE_SELECTED, langCode).apply()
                    }

                    val uiConfig = languageActivity.uiConfig
                    val adConfig = languageActivity.adConfig
                    // Only the onboarding branch finishes this activity here.
                    if (AppFlow.manager.shouldShowOnboarding()) {
                        AppFlow.manager.startOnboarding(languageActivity, uiConfig, adConfig)
                        languageActivity.finish()
                    } else {
                        AppFlow.manager.startNextScreen(languageActivity)
                    }
                }
            }
            // Target 1 requires an OnboardingFragment and hands the click to its next-button
            // handler.
            1 -> {
                (activity as OnboardingFragment).onClickNextButton()
            }
            2 -> {
                // Target 2 requires an OnboardingFragment2.
                val fragment = activity as OnboardingFragment2
                // OnboardingSingle logs no event but still advances.
                val content = fragment.contentLazy.value
                // The event name follows the page, so Onboarding2 logs onboarding_2_next.
                when (content) {
                    is FOOnboarding.Ui.Content.Onboarding1 -> Analytics.logEvent("onboarding_1_next")
                    is FOOnboarding.Ui.Content.Onboarding2 -> Analytics.logEvent("onboarding_2_next")
                    is FOOnboarding.Ui.Content.Onboarding3 -> Analytics.logEvent("onboarding_3_next")
                    is FOOnboarding.Ui.Content.OnboardingSingle -> Unit
                }
                // Outside an onboarding activity the click is a no-op after logging.
                fragment.slotManager?.onNextPage()
            }
            // Targets 3 and 4 (the single-activity onboarding) and 5 to 10 (library internals:
            // crash shield, MAX, Facebook, date picker, video player) stand in
            // OnboardingClickListenerOtherBranches.kt, outside the build.
            3, 4, 5, 6, 7, 8, 9, 10 -> Unit
            else -> {
                (activity as InterstitialNativeAdActivity).onCloseClick()
            }
        }
    }
}
