/*
 * Runs the second language screen, which uses the nativeLanguage2 ad. Choosing a multi-variant
 * language (FOLanguageMultiModel) loads the nativeLanguage3 ad at most once per activity instance,
 * guarded by multiModelShown. onCreate makes the same check for an item passed in the ARG_LFO_ITEM
 * extra. Choosing a single variant opens FOLanguage3Activity only when LanguageOptionKeys.ENABLED
 * is on and nativeLanguage3 is configured. When LANGUAGE_FLOW is off, onCreate also launches
 * observeOnResume in lifecycleScope.
 */
package com.elrino.firstopen.template1.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import flow.AppFlow
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.FOLanguage
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import settings.AdSettings
import config.FlowKeys
import config.LanguageOptionKeys
import firstopen.language.flow.observeOnResume
import kotlinx.coroutines.launch
import ad.preload.PreloadManager2
import registry.Analytics
import flowstatus.FlowStatus

open class FOLanguage2Activity : FOLanguageActivity() {
    /**
     * Becomes true after the nativeLanguage3 ad is requested, from either onLanguageSelected or
     * onCreate. After that, further multi selections or the extra do not request it again.
     */
    @JvmField
    var multiModelShown: Boolean = false
    final override fun getNativeConfig(): FOLanguage.Native {
        return adConfig.languageAdConfig.nativeLanguage2
    }

    final override fun onLanguageSelected(language: FOLanguageItem) {
        // A multi item may be chosen several times, for example opening en, then pt, then en
        // again, but only the first choice passes the multiModelShown check.
        if(language is FOLanguageMultiModel){
            val additionConfig = adConfig.languageAdConfig.nativeLanguage3
            if(additionConfig!=null && !multiModelShown){
                val manager = PreloadManager2.getManager()
                AdLoader.loadNativeAd(manager, this, additionConfig)
                multiModelShown = true
            }
        }
        // Single items are the children of a group, for example en-GB under en, and only these can
        // move the flow on.
        if(language is FOLanguageSingleModel) {
            if (AdSettings.remoteConfig.isEnabled(
                    LanguageOptionKeys.ENABLED
            ) && adConfig.languageAdConfig.nativeLanguage3 != null
            ) {
                navigateToActivity(FOLanguage3Activity::class.java)
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("language_2_view")
        AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_LANGUAGE_2)
        if(!AdSettings.remoteConfig.isEnabled(FlowKeys.LANGUAGE_FLOW)){
            lifecycleScope.launch { observeOnResume() }
        }

        // The extra is null when it is absent, and then nothing is requested here.
        val lfoItem = intent.getParcelableExtra<FOLanguageItem>("ARG_LFO_ITEM")
        // This runs the same guarded load as onLanguageSelected, so whichever runs first sets
        // multiModelShown and the other skips.
        if(lfoItem!=null && lfoItem is FOLanguageMultiModel){
            val additionConfig = adConfig.languageAdConfig.nativeLanguage3
            if(additionConfig!=null && !multiModelShown){
                val manager = PreloadManager2.getManager()
                AdLoader.loadNativeAd(manager, this, additionConfig)
                multiModelShown = true
            }
        }
    }

}
