/*
 * Runs the third language screen, which logs its view event and reports the VIEW_LANGUAGE_3 status
 * on create. It shows the nativeLanguage3 ad, or nativeLanguage2 when nativeLanguage3 is null.
 */
package com.elrino.firstopen.template1.language

import android.os.Bundle
import flow.AppFlow
import com.elrino.firstopen.template1.FOLanguage
import registry.Analytics
import flowstatus.FlowStatus

open class FOLanguage3Activity : FOLanguageActivity() {
    final override fun getNativeConfig(): FOLanguage.Native {
        return adConfig.languageAdConfig.nativeLanguage3 ?: adConfig.languageAdConfig.nativeLanguage2
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("language_3_view")
        AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_LANGUAGE_3)
    }

}
