/*
 * Runs the first language screen, which uses nativeLanguage1 as its native ad and applies the
 * configured focused language to the list adapter. On create it reports the VIEW_LANGUAGE_1 status
 * and logs a view event. When the LANGUAGE_FLOW remote flag is on, ad loading is handed to an
 * OnboardingAdJob launched in AppFlow.scope. Otherwise it loads the nativeLanguage2 ad, preloads
 * the first onboarding ad and, if a language is already selected, calls showOnboardingAd. Picking
 * a language moves to FOLanguage2Activity only while LANGUAGE_2_FLOW is enabled.
 */
package com.elrino.firstopen.template1.language

import android.os.Bundle
import flow.AppFlow
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.FOLanguage
import settings.AdSettings
import config.FlowKeys
import config.LanguageFlowKeys
import kotlinx.coroutines.launch
import language.LanguageAdapter2
import ad.preload.PreloadManager2
import registry.Analytics
import firstopen.splash.OnboardingAdJob
import flowstatus.FlowStatus

open class FOLanguage1Activity : FOLanguageActivity() {
    final override fun getNativeConfig(): FOLanguage.Native {
        return adConfig.languageAdConfig.nativeLanguage1
    }

    final override fun getConfig(): LanguageAdapter2 {
        // The base adapter comes from FOLanguageActivity.getConfig, and the configured focused
        // language is then set on it.
        return super.getConfig().also { adapter ->
            val focused = uiConfig.language.focusedLanguage
            adapter.focused = focused
            if (focused != focused) {
                adapter.focused = focused
                adapter.notifyDataSetChanged()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_LANGUAGE_1)
        Analytics.logEvent("language_1_view")
        if(AdSettings.remoteConfig.isEnabled(FlowKeys.LANGUAGE_FLOW)){
            val config = adConfig
            // adConfig is read into a local on this thread before launching, so the job gets the
            // config already resolved by this activity.
            AppFlow.scope.launch { OnboardingAdJob(config, false, this@FOLanguage1Activity).run() }
        }else{
            adConfig.let {
                val manager = PreloadManager2.getManager()
                // nativeLanguage2 is the ad that FOLanguage2Activity shows, so loading it here
                // lets it start before that screen opens.
                AdLoader.loadNativeAd(manager, this, it.languageAdConfig.nativeLanguage2)
                AdLoader.preloadNativeAd(manager, this,it.onboardingAdConfig.onboarding1())
                // With a language already chosen, the onboarding ad is requested here as well;
                // showOnboardingAd skips the request if that preload is loading or active.
                if(uiConfig.language.selectedLanguage!=null){
                    showOnboardingAd()
                }
            }
        }

    }

    final override fun onLanguageSelected(language: FOLanguageItem) {
        // When LANGUAGE_2_FLOW is off, this override does nothing on selection.
        if (AdSettings.remoteConfig.isEnabled(LanguageFlowKeys.LANGUAGE_2_FLOW)) {
            navigateToActivity(FOLanguage2Activity::class.java)
        }
    }
}
