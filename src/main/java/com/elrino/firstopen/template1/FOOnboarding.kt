/*
 * Models the onboarding flow as two parcelable families: native ad placements and the screens that
 * host them. Each Native placement reads remote-config flags on every access to decide whether it
 * may be prepared and shown. It resolves its name and ad unit id through AdUnitResolver, passing
 * itself as the argument. Ui screens carry a layout resource and a dismissible flag. The two
 * full-screen screens tie dismissal to the same flags that gate showing of the matching
 * full-screen native placements, so one remote flag controls both.
 */
package com.elrino.firstopen.template1

import android.os.Parcelable
import app.ads.NativeAdConfig
import app.reload.AdVisibility
import app.session.AdUnitResolver
import settings.AdSettings
import settings.OnboardingEighthFlag
import settings.OnboardingFifthFlag
import settings.OnboardingFirstFlag
import settings.OnboardingFourthFlag
import settings.OnboardingNinthFlag
import settings.OnboardingSecondFlag
import settings.OnboardingSeventhFlag
import settings.OnboardingSixthFlag
import settings.OnboardingTenthFlag
import settings.OnboardingThirdFlag
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import kotlinx.parcelize.Parcelize

/**
 * Parcelize sits on the sealed interface itself; the concrete Parcelable types are the annotated
 * nested classes.
 */
@Parcelize
sealed interface FOOnboarding : Parcelable {

    /**
     * adVisibility here is a plain constructor parameter, not a property, so the base stores
     * nothing. The numbered placements keep their own adVisibility property, while the full-screen
     * ones fall back to a null layout and INVISIBLE.
     */
    sealed class Native(
        override val nativeConfig: NativeConfig,
        open val layoutId: Int? = null,
        adVisibility: AdVisibility = AdVisibility.INVISIBLE
    ) : NativeAdConfig, Parcelable {

        final override val debugName: String
            get() = AdUnitResolver.resolveName(this)

        final override val adUnitId: AdUnitId
            get() = AdUnitResolver.resolveAdUnitId(this)

        @Parcelize
        class Onboarding1(
            override val nativeConfig: NativeConfig,
            override val layoutId: Int?,
            val adVisibility: AdVisibility
        ) : Native(nativeConfig, layoutId, adVisibility) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingFirstFlag)
            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingSecondFlag)
            override val placementName: String
                get() = "Onboarding1"
        }

        @Parcelize
        class Onboarding2(
            override val nativeConfig: NativeConfig,
            override val layoutId: Int?,
            val adVisibility: AdVisibility
        ) : Native(nativeConfig, layoutId, adVisibility) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingThirdFlag)

            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingFourthFlag)
            override val placementName: String
                get() = "Onboarding2"
        }

        @Parcelize
        class Onboarding3(
            override val nativeConfig: NativeConfig,
            override val layoutId: Int?,
            val adVisibility: AdVisibility
        ) : Native(nativeConfig, layoutId, adVisibility) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingFifthFlag)

            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingSixthFlag)
            override val placementName: String
                get() = "Onboarding3"
        }

        /**
         * Built from a NativeConfig alone, so layoutId reads null from the base default and no
         * visibility value is kept.
         */
        @Parcelize
        class OnboardingFullScreen1(
            override val nativeConfig: NativeConfig
        ) : Native(nativeConfig) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingSeventhFlag)

            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingEighthFlag)
            override val placementName: String
                get() = "OnboardingFullScreen1"
        }

        @Parcelize
        class OnboardingFullScreen2(
            override val nativeConfig: NativeConfig
        ) : Native(nativeConfig) {
            override val isPrepareAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingNinthFlag)
            override val isShowAllowed: Boolean
                get() = AdSettings.remoteConfig.isEnabled(OnboardingTenthFlag)
            override val placementName: String
                get() = "OnboardingFullScreen2"
        }
    }

    /**
     * Dismissible by default; only the FullScreen screens override this, so every Content screen
     * stays dismissible.
     */
    sealed class Ui : Parcelable {
        open val isDismissible: Boolean
            get() = true
        /**
         * Unlike the native placements, layoutId here is a non-null Int, and the data subclasses
         * compare equal when their layoutId matches.
         */
        sealed class Content(
            open val layoutId: Int
        ) : Ui() {
            @Parcelize
            data class Onboarding1(
                override val layoutId: Int
            ) : Content(layoutId) {

            }

            @Parcelize
            data class Onboarding2(
                override val layoutId: Int
            ) : Content(layoutId)

            @Parcelize
            data class Onboarding3(
                override val layoutId: Int
            ) : Content(layoutId)

            /**
             * OnboardingSingle adds an identifier to the layout, and both values take part in its
             * data-class equality.
             */
            @Parcelize
            data class OnboardingSingle(
                override val layoutId: Int,
                val identifier: OnboardingIdentifier
            ) : Content(layoutId)

        }

        sealed class FullScreen(
            open val layoutId: Int
        ) : Ui() {
            @Parcelize
            data class OnboardingFullScreen1(
                override val layoutId: Int
            ) : FullScreen(layoutId) {
                /**
                 * Reads the same flag as isShowAllowed of Native.OnboardingFullScreen1, so turning
                 * it off both stops that ad from showing and makes this screen non-dismissible.
                 */
                override val isDismissible: Boolean
                    get() = AdSettings.remoteConfig.isEnabled(OnboardingEighthFlag)
            }

            @Parcelize
            data class OnboardingFullScreen2(
                override val layoutId: Int
            ) : FullScreen(layoutId) {
                /**
                 * Mirrors the first full-screen screen, sharing the tenth flag with the show gate
                 * of Native.OnboardingFullScreen2.
                 */
                override val isDismissible: Boolean
                    get() = AdSettings.remoteConfig.isEnabled(OnboardingTenthFlag)

            }
        }
    }
}
