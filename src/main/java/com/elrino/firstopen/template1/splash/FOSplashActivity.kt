/*
 * Abstract splash screen built on FOCoreSplashActivity: subclasses supply the UI, ad and splash
 * configs and the final navigation step, and this class turns remote flags into ad choices and
 * picks the next screen. onCreate logs the view and registers nextScreen in AppFlow.
 * afterFetchRemote first copies remote values into AdSettings.store, then logs the ad units and
 * preloads the native ads for whichever screen AppFlow.manager says comes next (language or
 * onboarding). internalSplashFullScreenType and getSplashBannerType read the stored flags to
 * narrow or drop the splash ad units. onAdFullScreenNextAction then routes to language, onboarding
 * or the subclass's next screen.
 */
package com.elrino.firstopen.template1.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.backup.NativeAdBackupConfig
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.splash.FOCoreSplashActivity
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.elrino.firstopen.template1.SplashAdConfig
import com.elrino.firstopen.template1.language.FOLanguage1Activity
import config.AdPlacementKeys
import settings.AdSettings
import config.ConfigFlag1
import config.ConfigFlag2
import config.ConfigFlag3
import config.ConfigFlag4
import config.ConfigFlag5
import config.ConfigFlag6
import config.ConfigFlag7
import config.ConfigFlag8
import config.ConfigFlag9
import config.ConfigFlag10
import config.ConfigFlag11
import config.ConfigFlag12
import config.ConfigFlag13
import config.ConfigFlag14
import config.ConfigFlag15
import config.ConfigFlag16
import config.ConfigFlag17
import config.ConfigFlag18
import config.ConfigFlag19
import config.ConfigFlag20
import config.ConfigFlag21
import config.ConfigFlag22
import config.ConfigFlag23
import config.ConfigFlag24
import config.ConfigFlag25
import config.ConfigFlag26
import config.ConfigFlag27
import config.ConfigFlag28
import config.ConfigFlag29
import config.ConfigFlag30
import config.ConfigFlag31
import config.ConfigFlag32
import config.ConfigFlag33
import config.ConfigFlag34
import config.ConfigFlag35
import config.ConfigFlag36
import config.ConfigFlag37
import config.ConfigFlag38
import config.ConfigFlag39
import config.ConfigFlag40
import config.ConfigFlag41
import config.ConfigFlag42
import config.ConfigFlag43
import config.ConfigFlag44
import config.FlowKeys
import config.ResumeModeSetting
import app.ads.helpers.describeAdUnit
import flow.AppFlow
import kotlinx.coroutines.launch
import logging.AdsLogger
import app.ads.NativeAdConfig
import ads.mediation.MediationAdConfig
import modes.ResumeMode
import ad.preload.PreloadManager2
import remoteconfig.RemoteConfigData
import appresume.AppResumeAdConfig
import appresume.ResumeAppConfig
import splashtype.SplashBannerAdUnit
import splashtype.SplashBannerNone
import splashtype.SplashBannerType
import splashtype.SplashFullScreenAdUnitType
import splashtype.SplashFullScreenNativeType
import splashtype.SplashFullScreenNone
import splashtype.SplashFullScreenType
import registry.Analytics

abstract class FOSplashActivity : FOCoreSplashActivity() {

    /**
     * Built by the subclass on first read and kept for the life of this activity instance. It is
     * only passed on in intent extras and to the onboarding start.
     */
    private val templateUiConfig: FOTemplateUiConfig by lazy { initTemplateUiConfig() }
    /**
     * Public, unlike the other two configs. It supplies the language and onboarding native ad
     * slots that afterFetchRemote logs and preloads, and it is forwarded to the following screens.
     */
    val templateAdConfig: FOTemplateAdConfig by lazy { initTemplateAdConfig() }

    companion object {
        private const val TAG = "FOSplashActivity"
    }

    /**
     * Source of the banner unit used by getSplashBannerType and of the default full-screen unit
     * used by getSplashFullScreenType.
     */
    private val splashAdConfig: SplashAdConfig by lazy { initSplashAdConfig() }

    // =====================================================================
    // FUNCTION ACCESSORS FOR TEMPLATE-SPECIFIC IMPLICIT BEHAVIORS
    // =====================================================================

    abstract fun initTemplateUiConfig(): FOTemplateUiConfig
    abstract fun initTemplateAdConfig(): FOTemplateAdConfig
    abstract fun initSplashAdConfig(): SplashAdConfig
    /**
     * Not called in this class. onCreate stores it in AppFlow.nextScreenAction, so flow code
     * elsewhere can call it with its own activity and intent.
     */
    abstract fun nextScreen(activity: ComponentActivity, intent: Intent)

    /**
     * The default splash ad is an interstitial built from splashAdConfig.fullScreenAdUnit.
     * Whatever an override returns still goes through internalSplashFullScreenType, which may
     * replace it with SplashFullScreenNone.
     */
    open fun getSplashFullScreenType(): SplashFullScreenType {
        return SplashFullScreenAdUnitType(splashAdConfig.fullScreenAdUnit)
    }

    /**
     * Returning null, the default, makes getAdResumeAppConfig return null as well.
     */
    open fun initAdResumeAppConfig(): AppResumeAdConfig? {
        return null
    }

    open fun trackingSplashView() {
        Analytics.logEvent("splash_view")
    }

    /**
     * The adUnitId argument is unused. The banner hidden on impression is shown again here, and
     * lifecycleScope drops the update if the activity is already destroyed.
     */
    override fun onAdFullScreenClose(adUnitId: String?) {
        lifecycleScope.launch {
            getBannerAdView().visibility = View.VISIBLE
        }
    }

    /**
     * The banner is hidden while a full-screen ad is visible. The view change runs in
     * lifecycleScope, which uses the main thread.
     */
    override fun onAdFullScreenImpression(adUnitId: String?) {
        lifecycleScope.launch {
            getBannerAdView().visibility = View.GONE
        }
    }

    // =====================================================================
    // IMPLICIT EXECUTION CALLBACKS
    // =====================================================================

    override fun onAdFullScreenNextAction() {
        // The configs are put on this activity's own intent too, so the putExtras(intent) copy
        // below carries them along with any launch extras.
        intent.putExtra("FOTemplateUiConfig", this.templateUiConfig)
        intent.putExtra("FOTemplateAdConfig", this.templateAdConfig)

        val manager = AppFlow.manager
        val uiConfig = templateUiConfig
        val adConfig = templateAdConfig
        // Order matters: language comes before onboarding, and the next screen is used only when
        // neither is due. This last branch does not call finish here.
        if (manager.shouldShowLanguage()) {
            val languageIntent = Intent(this, FOLanguage1Activity::class.java)
            languageIntent.putExtra("FOTemplateUiConfig", uiConfig)
            languageIntent.putExtra("FOTemplateAdConfig", adConfig)
            languageIntent.putExtras(intent)
            startActivity(languageIntent)
            finish()
        } else if (manager.shouldShowOnboarding()) {
            // Clears the language flag before onboarding starts. afterFetchRemote reads the same
            // key with a default of true to decide on language preloads.
            AppFlow.prefs.edit().putBoolean(AppFlow.KEY_SHOW_LANGUAGE, false).apply()
            manager.startOnboarding(this, uiConfig, adConfig)
            finish()
        } else {
            manager.startNextScreen(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingSplashView()

        // The lambda captures this activity, so each newly created splash instance replaces the
        // previous callback.
        AppFlow.nextScreenAction = { activity, intent -> nextScreen(activity, intent) }
    }

    /**
     * Every store value is saved before any read. The FlowKeys, ConfigFlag2, ConfigFlag12 and
     * ConfigFlag27 reads below, and the flag reads in getEnableInterSplash, getEnableInterSplashHF
     * and getSplashBannerType, all go to AdSettings.store rather than to the remote snapshot.
     */
    override fun afterFetchRemote() {
        val store = AdSettings.store
        val remoteConfig = RemoteConfigData.getInstance()

        with(store) {
            // Each call copies one key from the remote snapshot into the local store. The blank
            // lines only group the calls and change nothing.
            saveRemoteValue(remoteConfig, ConfigFlag1)

            saveRemoteValue(remoteConfig, ConfigFlag2)
            saveRemoteValue(remoteConfig, ConfigFlag3)
            saveRemoteValue(remoteConfig, ConfigFlag4)

            saveRemoteValue(remoteConfig, ConfigFlag5)
            saveRemoteValue(remoteConfig, ConfigFlag6)
            saveRemoteValue(remoteConfig, ConfigFlag7)

            saveRemoteValue(remoteConfig, ConfigFlag8)

            saveRemoteValue(remoteConfig, ConfigFlag9)
            saveRemoteValue(remoteConfig, ConfigFlag10)
            saveRemoteValue(remoteConfig, ConfigFlag11)

            saveRemoteValue(remoteConfig, ConfigFlag12)
            saveRemoteValue(remoteConfig, ConfigFlag13)

            saveRemoteValue(remoteConfig, ConfigFlag14)
            saveRemoteValue(remoteConfig, ConfigFlag15)
            saveRemoteValue(remoteConfig, ConfigFlag16)
            saveRemoteValue(remoteConfig, ConfigFlag17)
            saveRemoteValue(remoteConfig, ConfigFlag18)
            saveRemoteValue(remoteConfig, ConfigFlag19)
            saveRemoteValue(remoteConfig, ConfigFlag20)
            saveRemoteValue(remoteConfig, ConfigFlag21)
            saveRemoteValue(remoteConfig, ConfigFlag22)
            saveRemoteValue(remoteConfig, ConfigFlag23)

            saveRemoteValue(remoteConfig, ConfigFlag24)
            saveRemoteValue(remoteConfig, ConfigFlag25)
            saveRemoteValue(remoteConfig, ConfigFlag26)

            saveRemoteValue(remoteConfig, ConfigFlag27)
            saveRemoteValue(remoteConfig, ConfigFlag28)
            saveRemoteValue(remoteConfig, ConfigFlag29)

            saveRemoteValue(remoteConfig, ConfigFlag30)
            saveRemoteValue(remoteConfig, ConfigFlag31)
            saveRemoteValue(remoteConfig, FlowKeys)
            saveRemoteValue(remoteConfig, ConfigFlag32)
            saveRemoteValue(remoteConfig, ResumeModeSetting)
            saveRemoteValue(remoteConfig, ConfigFlag33)
            saveRemoteValue(remoteConfig, ConfigFlag34)
            saveRemoteValue(remoteConfig, ConfigFlag35)
            saveRemoteValue(remoteConfig, ConfigFlag36)

            saveRemoteValue(remoteConfig, AdPlacementKeys)

            saveRemoteValue(remoteConfig, ConfigFlag37)
            saveRemoteValue(remoteConfig, ConfigFlag38)
            saveRemoteValue(remoteConfig, ConfigFlag39)
            saveRemoteValue(remoteConfig, ConfigFlag40)

            saveRemoteValue(remoteConfig, ConfigFlag41)
            saveRemoteValue(remoteConfig, ConfigFlag42)
            saveRemoteValue(remoteConfig, ConfigFlag43)
            saveRemoteValue(remoteConfig, ConfigFlag44)
        }

        // Tester-only logs under the FOR_TESTER_CONFIG tag, ending with a separator line. None of
        // them affects which ads load.
        AdsLogger.log("FOR_TESTER_CONFIG", "Version Lib FIRST OPEN: 3.0.0")

        // The banner description is logged with the same two flags that getSplashBannerType uses
        // to choose the banner.
        AdsLogger.log(
            "FOR_TESTER_CONFIG",
            splashAdConfig.bannerAdUnit.describeAdUnit(
                "BannerSplash",
                store.getBoolean(ConfigFlag2),
                store.getBoolean(ConfigFlag12)
            )
        )

        templateAdConfig.languageAdConfig.nativeLanguage1.let {
            AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
        }
        templateAdConfig.languageAdConfig.nativeLanguage2.let {
            AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
        }
        // nativeLanguage3 is nullable and is logged only when set. The third slot is never
        // preloaded in this method.
        templateAdConfig.languageAdConfig.nativeLanguage3?.let {
            AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
        }

        val onboardAdConfig = templateAdConfig.onboardingAdConfig
        // onboarding1() exists on every onboarding config type. The remaining slots are read only
        // when the config is an OnboardingAdConfig.
        templateAdConfig.onboardingAdConfig.onboarding1().let {
            AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
        }

        if (onboardAdConfig is OnboardingAdConfig) {
            onboardAdConfig.onboardingFullScreen1.let {
                AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
            }
            onboardAdConfig.onboarding2.let {
                AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
            }
            onboardAdConfig.onboardingFullScreen2.let {
                AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
            }
            onboardAdConfig.onboarding3.let {
                AdsLogger.log("FOR_TESTER_CONFIG", it.debugName)
            }

        }

        AdsLogger.log("FOR_TESTER_CONFIG", "-------------------------------------")

        // Fetched once for the branches that preload directly. The coroutine branches call
        // getManager() again inside launch.
        val manager = PreloadManager2.getManager()

        // Only one target is preloaded: language when due, otherwise onboarding. When neither is
        // due, no native ad is preloaded.
        if (AppFlow.manager.shouldShowLanguage()) {

            // With FlowKeys on, both preloads run inside AppFlow.scope rather than on this call
            // stack. preloadNativeAd is a plain call (it is also made outside a coroutine below),
            // so inside launch the two calls run one after the other.
            if (store.getBoolean(FlowKeys)) {
                val config = templateAdConfig
                AppFlow.scope.launch {
                    AdLoader.preloadNativeAd(
                        PreloadManager2.getManager(),
                        this@FOSplashActivity,
                        config.languageAdConfig.nativeLanguage1
                    )
                    AdLoader.preloadNativeAd(
                        PreloadManager2.getManager(),
                        this@FOSplashActivity,
                        config.languageAdConfig.nativeLanguage2
                    )
                }
            } else {
                val config = templateAdConfig

                if (AppFlow.prefs.getBoolean(AppFlow.KEY_SHOW_LANGUAGE, true) && store.getBoolean(ConfigFlag27)) {
                    AdLoader.preloadNativeAd(
                        manager,
                        this,
                        config.languageAdConfig.nativeLanguage1
                    )
                    AdLoader.preloadNativeAd(
                        manager,
                        this,
                        config.languageAdConfig.nativeLanguage2
                    )
                }
            }
        } else if (AppFlow.manager.shouldShowOnboarding()) {
            // Only the first onboarding page is prepared: onboarding1 always, and
            // onboardingFullScreen1 only for OnboardingAdConfig. Later pages are left unloaded.
            if (store.getBoolean(FlowKeys)) {
                val config = templateAdConfig
                AppFlow.scope.launch {
                    AdLoader.preloadNativeAd(
                        PreloadManager2.getManager(),
                        this@FOSplashActivity,
                        config.onboardingAdConfig.onboarding1()
                    )
                    config.onboardingAdConfig.let {
                        if (it is OnboardingAdConfig) {
                            AdLoader.preloadNativeAd(
                                PreloadManager2.getManager(),
                                this@FOSplashActivity,
                                it.onboardingFullScreen1
                            )
                        }
                    }
                }
            } else {
                val config = templateAdConfig
                AdLoader.preloadNativeAd(
                    manager,
                    this,
                    config.onboardingAdConfig.onboarding1()
                )
                config.onboardingAdConfig.let {
                    if (it is OnboardingAdConfig) {
                        AdLoader.preloadNativeAd(
                            manager,
                            this,
                            it.onboardingFullScreen1
                        )
                    }
                }
            }
        }

        if ((AppFlow.manager.shouldShowLanguage() || AppFlow.manager.shouldShowOnboarding()) && store.getBoolean(ConfigFlag30)) {
            // Only resolves the preloader and the shared scope; no load is started here
            manager
            AppFlow.scope
        }
    }

    /**
     * Final, so subclasses shape the result only through getSplashFullScreenType and the two
     * enable getters. Other SplashFullScreenType values pass through unchanged.
     */
    final override fun internalSplashFullScreenType(): SplashFullScreenType {
        val splashFullScreenType = getSplashFullScreenType()

        // Debug logging for splash full screen ad unit
        splashFullScreenType.interstitialAdUnit()?.let { adUnitId ->
            AdsLogger.log(
                "FOR_TESTER_CONFIG",
                adUnitId.describeAdUnit(
                    "InterstitialSplash",
                    getEnableInterSplash(),
                    getEnableInterSplashHF()
                )
            )
        }

        // For mediation configs both unit ids are logged; for backup configs the wrapped
        // foNative's debugName; otherwise the single unit id and autoShow.
        splashFullScreenType.nativeAdConfig()?.let { adUnit ->
            AdsLogger.log(
                "FOR_TESTER_CONFIG",
                buildString {
                    append("NativeFullSplash: ")
                    append(
                        when (adUnit) {
                            is MediationAdConfig -> "AdUnitHighFloor: ${adUnit.highFloorAdUnit.adUnitId}\n" +
                                "AdUnitAllPrice: ${adUnit.allPriceAdUnit.adUnitId}\n" +
                                "CanShowAd: ${adUnit.autoShow}"

                            is NativeAdBackupConfig -> (adUnit.foNative as NativeAdConfig).debugName

                            else -> "AdUnitId: ${adUnit.adUnit.adUnitId}\n" +
                                "CanShowAd: ${adUnit.autoShow}"
                        }
                    )
                }
            )
        }

        val enableInterSplash = getEnableInterSplash()
        val enableInterSplashHF = getEnableInterSplashHF()
        // Pulls the interstitial unit out of the types that carry one. Any other type yields null
        // here and is returned as is at the end.
        val adUnit = when (splashFullScreenType) {
            is SplashFullScreenAdUnitType -> splashFullScreenType.adUnitId
            is SplashFullScreenNativeType -> splashFullScreenType.adUnitInterstitial
            else -> null
        }

        // Without high floor only the all-price ad unit is kept
        val effectiveAdUnit = if (adUnit != null && enableInterSplash) {
            // Example: an AdUnitIdTriple with enableInterSplash true and enableInterSplashHF false
            // becomes AdUnitIdSingle(adUnitAllPrice). With both flags true the unit is kept whole.
            if (!enableInterSplashHF) {
                when (adUnit) {
                    is AdUnitId.AdUnitIdSingle -> adUnit
                    is AdUnitId.AdUnitIdDouble -> AdUnitId.AdUnitIdSingle(adUnit.adUnitAllPrice)
                    is AdUnitId.AdUnitIdTriple -> AdUnitId.AdUnitIdSingle(adUnit.adUnitAllPrice)
                }
            } else {
                adUnit
            }
        } else {
            null
        }

        // When the interstitial is disabled, the native type also collapses to
        // SplashFullScreenNone, so its native part is dropped as well. The copy keeps every other
        // field of the original.
        return when (splashFullScreenType) {
            is SplashFullScreenAdUnitType -> if (effectiveAdUnit != null) {
                splashFullScreenType.copy(adUnitId = effectiveAdUnit)
            } else {
                SplashFullScreenNone
            }

            is SplashFullScreenNativeType -> if (effectiveAdUnit != null) {
                splashFullScreenType.copy(adUnitInterstitial = effectiveAdUnit)
            } else {
                SplashFullScreenNone
            }

            else -> splashFullScreenType
        }
    }

    /**
     * True only when the stored ConfigFlag1 and the core class's interceptorEnableInterstitialAd
     * both allow it. Overrides can bypass either check.
     */
    open fun getEnableInterSplash(): Boolean {
        return AdSettings.store.getBoolean(ConfigFlag1) && interceptorEnableInterstitialAd()
    }

    /**
     * Takes effect only when getEnableInterSplash is also true. It decides whether the full
     * multi-unit interstitial or the all-price unit alone is used.
     */
    open fun getEnableInterSplashHF(): Boolean {
        return AdSettings.store.getBoolean(ConfigFlag11) && interceptorInterstitialAdPriority()
    }

    /**
     * The mode string is read straight from the store's prefs. A null or blank value falls back to
     * the default option's value, an unmatched value falls back to the default mode, and any
     * exception thrown while reading is caught and gives the same default.
     */
    final override fun getAdResumeAppConfig(): ResumeAppConfig? {
        return initAdResumeAppConfig()?.let { x ->
            val target = ResumeModeSetting
            val value = AdSettings.store
            val resumeMode = runCatching {
                val pref = value.getPrefs()
                val stored = pref.getString(target.key, target.defaultOption.defaultValue())
                val resumeModeDefaultValued = stored.takeUnless { it.isNullOrBlank() }
                    ?: target.defaultOption.defaultValue()
                // Example: if the stored string equals SECONDARY's prefValue, the secondary config
                // is returned. An unknown string gives the default mode's config.
                ResumeMode.values().firstOrNull { mode -> mode.prefValue == resumeModeDefaultValued }
                    ?: target.defaultOption
            }.getOrNull() ?: target.defaultOption
            // The when is used as a value, so it must cover every ResumeMode, and these two cases
            // do.
            when (resumeMode) {
                ResumeMode.PRIMARY -> x.primary
                ResumeMode.SECONDARY -> x.secondary
            }
        }
    }


    /**
     * Looked up on every call rather than cached. The content view must contain a FrameLayout with
     * this id when the full-screen callbacks or the core class call it.
     */
    override fun getBannerAdView(): FrameLayout {
        return findViewById<FrameLayout>(R.id.bannerAdView)
    }

    /**
     * ConfigFlag2 off means no banner at all. ConfigFlag12 off reduces the banner to a single
     * all-price unit. Only with both flags on is the configured unit used as is, which mirrors the
     * interstitial narrowing in internalSplashFullScreenType.
     */
    override fun getSplashBannerType(): SplashBannerType {
        val adUnitId = splashAdConfig.bannerAdUnit
        val store = AdSettings.store

        return when {
            !store.getBoolean(ConfigFlag2) -> SplashBannerNone

            !store.getBoolean(ConfigFlag12) -> SplashBannerAdUnit(
                AdUnitId.AdUnitIdSingle(adUnitId.adUnitAllPrice)
            )

            else -> SplashBannerAdUnit(adUnitId)
        }
    }
}
