/*
 * Starts ad loads before the screens that show them and files each result under a preload key,
 * where the screen's controller takes it. Banners go through PreloadManager2 with a high-floor or
 * single loader, screen natives through NativePreloadManager with the AdLoadConfig that
 * NativeHelper builds, and onboarding natives through AdLoader with AdConfigManager's configs. The
 * banner and screen-native methods first check their pair of switches and do nothing when both are
 * off; the first switch then decides whether the high-floor unit is tried first.
 */
package com.galsavel.chatai.ad

import ads.BannerSize
import ads.BannerType
import android.app.Activity
import app.banner.load.HighFloorBannerLoader
import app.banner.load.SingleBannerLoader
import com.ads.control.ads.AdUnit
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import android.content.Context
import app.reload.AdVisibility
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOOnboarding
import ad.preload.PreloadManager2 as NativePreloadManager
import preload.PreloadManager2
import preload.PreloadOption

/**
 * Preloads the banners and native ads of the app's screens under their preload keys, where a
 * screen's banner or native controller takes them; each native preload has the units, high-floor
 * switch and layout of the screen that shows it.
 */
object PreloadManager {

    /**
     * With useAm1, adUnitAm1 is tried first and adUnitAm2 is its fallback; otherwise only
     * adUnitAm2 loads.
     */
    fun preloadBannerByKey(
        activity: Activity,
        adUnitAm1: String,
        adUnitAm2: String,
        useAm1: Boolean,
        preloadKeyName: String,
    ) {
        // With useAm1 true, adUnitAm1 loads first and adUnitAm2 only after it fails; with false,
        // only adUnitAm2 loads and adUnitAm1 is ignored.
        val loader = if (useAm1) {
            HighFloorBannerLoader(AdUnit.OnlyId(adUnitAm1), AdUnit.OnlyId(adUnitAm2), BannerType.DEFAULT, BannerSize.BANNER)
        } else {
            SingleBannerLoader(AdUnit.OnlyId(adUnitAm2), BannerType.DEFAULT, BannerSize.BANNER)
        }
        // The count comes from a default PreloadOption, so how many banners are held under the key
        // is that default.
        PreloadManager2.getInstance().preload(preloadKeyName, activity, loader, PreloadOption().count)
    }

    /** The home screen's banner, when either home banner unit is switched on. */
    fun preloadBannerHome(activity: Activity) {
        // Either switch is enough to preload, but only the first decides the loader: with switch 1
        // off and switch 2 on, the single loader on the second unit is used.
        if (ConfigHelper.isBannerHome1Enabled() || ConfigHelper.isBannerHome2Enabled()) {
            preloadBannerByKey(
                activity,
                "YOUR_BANNER_HOME_AD_UNIT_ID_1",
                "YOUR_BANNER_HOME_AD_UNIT_ID_2",
                ConfigHelper.isBannerHome1Enabled(),
                "PRELOAD_KEY_BANNER_HOME",
            )
        }
    }

    /**
     * Uses the same NativeHelper.getNativeConfig as the screen's controller, so the preloaded ad
     * has the units and layout the screen expects: sequential true gives a MediationAdConfig
     * trying adId then adId2, false an AdLoadConfig on adId2 alone.
     */
    private fun preloadNative(context: Context, adId: String, adId2: String, sequential: Boolean, layoutNative: Int, preloadKey: String) {
        NativePreloadManager.getManager().preload(preloadKey, context, NativeHelper.getNativeConfig(adId, adId2, sequential, layoutNative))
    }

    /**
     * History screen: native switch 1 puts the first unit ahead, with the default native layout.
     */
    fun preloadAdsHistory(context: Context) {
        if (ConfigHelper.isNativeHistory1Enabled() || ConfigHelper.isNativeHistory2Enabled()) {
            preloadNative(context, "YOUR_NATIVE_HISTORY_AD_UNIT_ID", "YOUR_NATIVE_HISTORY2_AD_UNIT_ID",
                ConfigHelper.isNativeHistory1Enabled(), AppResources.layout.layout_native_ads, "PRELOAD_KEY_HISTORY")
        }
    }

    /**
     * The image generator preload uses layout_native_ads_image_2 instead of the default native
     * layout.
     */
    fun preloadAdsImageGen(context: Context) {
        if (ConfigHelper.isNativeImageGen1Enabled() || ConfigHelper.isNativeImageGen2Enabled()) {
            preloadNative(context, "YOUR_NATIVE_AD_UNIT_ID_HF", "YOUR_NATIVE_AD_UNIT_ID_AP",
                ConfigHelper.isNativeImageGen1Enabled(), AppResources.layout.layout_native_ads_image_2, "PRELOAD_KEY_IMAGE_GENERATOR")
        }
    }

    /**
     * The assistant preload renders with the meta layout.
     */
    fun preloadAdsAssistant(context: Context) {
        if (ConfigHelper.isNativeAssistant1Enabled() || ConfigHelper.isNativeAssistant2Enabled()) {
            preloadNative(context, "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002",
                ConfigHelper.isNativeAssistant1Enabled(), AppResources.layout.layout_native_meta, "PRELOAD_KEY_ASSISTANT")
        }
    }

    /**
     * The language 1 switches are RemoteConfigManager properties rather than ConfigHelper calls;
     * enableHfNativeLanguage1 picks the ordered load.
     */
    fun preloadAdsLanguage1(context: Context) {
        if (RemoteConfigManager.enableHfNativeLanguage1 || RemoteConfigManager.enableNativeLanguage1) {
            preloadNative(context, "YOUR_NATIVE_LANGUAGE_1_AD_UNIT_ID", "YOUR_NATIVE_HIGH_LANGUAGE_1_AD_UNIT_ID",
                RemoteConfigManager.enableHfNativeLanguage1, AppResources.layout.layout_native_ads, "PRELOAD_KEY_LANGUAGE_1")
        }
    }

    /**
     * The check order differs from the other methods but only the Hf switch decides the ordered
     * load.
     */
    fun preloadAdsLanguage2(context: Context) {
        if (ConfigHelper.isNativeLanguage2Enabled() || ConfigHelper.isNativeHfLanguage2Enabled()) {
            preloadNative(context, "YOUR_NATIVE_LANGUAGE_2_AD_UNIT_ID", "YOUR_NATIVE_HIGH_LANGUAGE_2_AD_UNIT_ID",
                ConfigHelper.isNativeHfLanguage2Enabled(), AppResources.layout.layout_native_ads, "PRELOAD_KEY_LANGUAGE_2")
        }
    }

    /**
     * Filed under its own key with the default native layout.
     */
    fun preloadAdsUninstall(context: Context) {
        if (ConfigHelper.isNativeUninstall1Enabled() || ConfigHelper.isNativeUninstall2Enabled()) {
            preloadNative(context, "YOUR_NATIVE_AD_UNIT_ID_1", "YOUR_NATIVE_AD_UNIT_ID_2",
                ConfigHelper.isNativeUninstall1Enabled(), AppResources.layout.layout_native_ads, "PRELOAD_KEY_UNINSTALL")
        }
    }

    /**
     * Filed under the welcome-back key with the medium layout, so it is kept apart from the
     * uninstall preload.
     */
    fun preloadAdsWelcomeBack(context: Context) {
        if (RemoteConfigManager.enableWelcomeBack1() || RemoteConfigManager.enableWelcomeBack2()) {
            preloadNative(context, "YOUR_NATIVE_AD_UNIT_ID_1", "YOUR_NATIVE_AD_UNIT_ID_2",
                RemoteConfigManager.enableWelcomeBack1(), AppResources.layout.layout_native_medium, "PRELOAD_KEY_WELCOME_BACK")
        }
    }

    /**
     * Character screen native with the medium layout.
     */
    fun preloadAdsCharacter(context: Context) {
        if (RemoteConfigManager.enableHfNativeCharacter || RemoteConfigManager.enableNativeCharacter) {
            preloadNative(context, "YOUR_NATIVE_CHARACTER_AD_UNIT_ID", "YOUR_NATIVE_CHARACTER_FALLBACK_AD_UNIT_ID",
                RemoteConfigManager.enableHfNativeCharacter, AppResources.layout.layout_native_medium, "PRELOAD_KEY_CHARACTER")
        }
    }

    /**
     * The style image switches come through getter calls, read again for the ordered-load choice.
     */
    fun preloadAdsStyleImage(context: Context) {
        if (RemoteConfigManager.getEnableNativeStyleImageChat1() || RemoteConfigManager.getEnableNativeStyleImageChat2()) {
            preloadNative(context, "YOUR_NATIVE_STYLE_IMAGE_AD_UNIT_ID_1", "YOUR_NATIVE_STYLE_IMAGE_AD_UNIT_ID_2",
                RemoteConfigManager.getEnableNativeStyleImageChat1(), AppResources.layout.layout_native_ads, "PRELOAD_KEY_STYLE_IMAGE")
        }
    }

    // The first-open onboarding natives, loaded ahead under the keys of AdConfigManager's placements
    private fun preloadOnboarding(context: Context, native: FOOnboarding.Native) =
        AdLoader.preloadNativeAd(NativePreloadManager.getManager(), context, native)

    /**
     * The onboarding preloads check no switch here; each call starts a load under the placement's
     * name from AdConfigManager.
     */
    fun preloadAdsNativeOB1(context: Context) =
        preloadOnboarding(context, FOOnboarding.Native.Onboarding1(AdConfigManager.Onboarding1, null, AdVisibility.INVISIBLE))

    fun preloadAdsNativeOB2(context: Context) =
        preloadOnboarding(context, FOOnboarding.Native.Onboarding2(AdConfigManager.Onboarding2, null, AdVisibility.INVISIBLE))

    fun preloadAdsNativeOB3(context: Context) =
        preloadOnboarding(context, FOOnboarding.Native.Onboarding3(AdConfigManager.Onboarding3, null, AdVisibility.INVISIBLE))

    /**
     * The full-screen pages take only their config, which carries the free-size layout.
     */
    fun preloadOBAdsFull1(context: Context) =
        preloadOnboarding(context, FOOnboarding.Native.OnboardingFullScreen1(AdConfigManager.OnboardingFullScreen1))

    fun preloadOBAdsFull2(context: Context) =
        preloadOnboarding(context, FOOnboarding.Native.OnboardingFullScreen2(AdConfigManager.OnboardingFullScreen2))
}
