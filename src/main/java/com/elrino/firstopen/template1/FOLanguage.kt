/*
 * Describes the native ad placements for the language screens as parcelable configs. Each of the
 * three placements pairs a NativeConfig and an optional layout with a visibility value. Each one
 * decides whether it may be prepared or shown by reading remote-config flags on every access, so
 * its answers follow the current remote values. Its name and ad unit id come from AdUnitResolver,
 * which is given the placement instance itself.
 */
package com.elrino.firstopen.template1

import android.os.Parcelable
import app.ads.NativeAdConfig
import app.reload.AdVisibility
import app.session.AdUnitResolver
import settings.AdSettings
import settings.LanguageFifthFlag
import settings.LanguageFirstFlag
import settings.LanguageFourthFlagA
import settings.LanguageFourthFlagB
import settings.LanguageSecondFlag
import settings.LanguageSixthFlag
import settings.LanguageThirdFlag
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import kotlinx.parcelize.Parcelize

sealed class FOLanguage : Parcelable {
    /**
     * Nested inside FOLanguage but not a subclass of it; it implements NativeAdConfig directly, so
     * these placement values are not FOLanguage instances.
     */
    sealed class Native(
        override val nativeConfig: NativeConfig,
        open val layoutId: Int?
    ) : NativeAdConfig, Parcelable {
        /**
         * Final, so every placement hands itself to AdUnitResolver, and the value is resolved
         * again on each read rather than once at construction.
         */
        final override val debugName: String
            get() = AdUnitResolver.resolveName(this)

        final override val adUnitId: AdUnitId
            get() = AdUnitResolver.resolveAdUnitId(this)

        @Parcelize
        class NativeLanguage1(
            override val nativeConfig: NativeConfig,
            override val layoutId: Int?,
            val adVisibility: AdVisibility
        ) : Native(nativeConfig = nativeConfig, layoutId = layoutId) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(LanguageFirstFlag)

            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(LanguageSecondFlag)

            override val placementName: String
                get() = "NativeLanguage1"
        }

        @Parcelize
        class NativeLanguage2(
            override val nativeConfig: NativeConfig,
            override val layoutId: Int?,
            val adVisibility: AdVisibility
        ) : Native(nativeConfig = nativeConfig, layoutId = layoutId) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(LanguageThirdFlag)

            /**
             * Showing needs both flags: with the A flag on and the B flag off the result is false,
             * and the B flag is read only when A is on.
             */
            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(LanguageFourthFlagA) && AdSettings.remoteConfig.isEnabled(LanguageFourthFlagB)

            override val placementName: String
                get() = "NativeLanguage2"
        }

        @Parcelize
        class NativeLanguage3(
            override val nativeConfig: NativeConfig,
            override val layoutId: Int?,
            val adVisibility: AdVisibility
        ) :
            Native(nativeConfig = nativeConfig, layoutId = layoutId){
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(LanguageFifthFlag)

            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(LanguageSixthFlag)

            override val placementName: String
                get() = "NativeLanguage3"
        }


    }

}
