/*
 * Base splash screen that runs the startup sequence: remote config, app-resume ad setup, splash
 * banner, consent check, an optional full-screen splash ad, and finally onAdFullScreenNextAction.
 * The remote config work starts on AppFlow.scope as soon as the activity object is built. The
 * consent and full-screen steps are lazy deferreds on lifecycleScope that start only when
 * onCreate's coroutine awaits them. Remote config values choose the interstitial/native order, the
 * splash interstitial increment flag and whether app-resume ads are enabled. Subclasses supply
 * views, ad types and hooks, and the interceptor methods let them block or delay the full-screen
 * step.
 */
package com.elrino.firstopen.core.splash

import adconfig.BannerRequest
import adconfig.BannerSize
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import flow.AppFlow
import ads.manager.AdsState
import banner.BannerSplashProvider
import com.elrino.firstopen.R
import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import consent.ConsentManager
import systembars.SystemBarHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigData
import settings.AdSettings
import remotekeys.AppResumeFlags
import remotekeys.InterSplashIncKey
import remotekeys.NativeOrderKeys
import remoteorder.RemoteNativeOrder
import appresume.AppResumeAdPart
import appresume.PriorityAppResumeAd
import appresume.ResumeAppConfig
import splashad.InterstitialMixMode
import splashad.SplashFullScreenLoader
import firstopen.splash.SplashResult
import splashtype.SplashBannerType
import splashtype.SplashFullScreenType

abstract class FOCoreSplashActivity : CoreFirstOpenActivity() {
    companion object {
        const val defaultCode = 0

        @Deprecated("Deprecated")
        const val MAX_TIME_SPLASH_AWAIT = 3000L
    }

    private val bannerSplashHelper: BannerSplashProvider? by lazy {
        // Although deprecated, MAX_TIME_SPLASH_AWAIT (3000) is still passed here as the banner's
        // maximum delay.
        BannerSplashProvider(maxDelayShowBannerTime = MAX_TIME_SPLASH_AWAIT)
    }


    open val splashBannerSize: BannerSize
        get() = BannerSize.ADAPTIVE

    abstract fun internalSplashFullScreenType(): SplashFullScreenType
    abstract fun handleRemoteConfig(remote: RemoteConfigData)

    open fun isAdFullscreenCanOverlap(): Boolean = false


    abstract fun getBannerAdView(): FrameLayout?

    abstract fun getSplashBannerType(): SplashBannerType
    open fun getAdResumeAppConfig(): ResumeAppConfig? = null

    open fun onAdFullScreenImpression(adUnitId: String?) = Unit
    open fun onAdFullScreenClick(adUnitId: String?) = Unit
    open fun onAdFullScreenClose(adUnitId: String?) = Unit

    abstract fun onAdFullScreenNextAction()

    open val logicLoadInterstitialMixNative: InterstitialMixMode
        get() {
            val remoteMix = AdSettings.remoteConfig

            val keys = NativeOrderKeys
            val order =
                runCatching {
                    // A missing or blank stored string falls back to the default's remoteValue,
                    // and a value matching no enum entry falls back to the default itself. Any
                    // exception, such as preferences being unavailable, also yields the default,
                    // so the getter always returns a mode.
                    val remoteConfig = remoteMix.sharedPreferences()
                    val remoteValue = remoteConfig
                        .getString(keys.key, keys.defaultValue.remoteValue)
                        ?.takeIf(String::isNotBlank)
                        ?: keys.defaultValue.remoteValue

                    RemoteNativeOrder.values().firstOrNull { it.remoteValue == remoteValue }
                        ?: keys.defaultValue
                }.getOrNull() ?: keys.defaultValue


            // Each remote order maps one-to-one to the mix mode of the same name; the when is
            // exhaustive, so a new enum entry must be added here.
            return when (order) {
                RemoteNativeOrder.ONLY_INTER -> InterstitialMixMode.ONLY_INTER
                RemoteNativeOrder.INTER_BEFORE_NATIVE -> InterstitialMixMode.INTER_BEFORE_NATIVE
                RemoteNativeOrder.NATIVE_BEFORE_INTER -> InterstitialMixMode.NATIVE_BEFORE_INTER
            }
        }

    internal val logicInterSplashInc: Boolean
        get() = AdSettings.remoteConfig.getBoolean(InterSplashIncKey) &&
            (AppFlow.isFirstOpen() || AppFlow.isReopen())

    open fun afterFetchRemote() {}
    open fun isAppResumeAdEnabled(): Boolean {
        val sApp = AdSettings.remoteConfig
        val resumeFlags = AppResumeFlags


        return sApp.getBoolean(resumeFlags)
    }

    /**
     * Suspend hook awaited right after the full-screen load finishes and before
     * onAdFullScreenNextAction.
     */
    open suspend fun interceptorShowFullScreenAd() {}

    open fun interceptorInterstitialAdPriority(): Boolean = true
    open fun interceptorEnableInterstitialAd(): Boolean = true
    /**
     * Starts eagerly during construction on an IO thread, possibly before onCreate, so
     * handleRemoteConfig and afterFetchRemote must not touch views. Failures are sent to
     * Crashlytics and the deferred still completes, so awaiting it does not rethrow them.
     */
    val fetchRemoteDeferred: Deferred<Unit> =
        AppFlow.scope.async(Dispatchers.IO) {
            runCatching {
                handleRemoteConfig(RemoteConfigData.getInstance())
                afterFetchRemote()
            }.getOrElse { ex ->
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }


    internal val loadSplashFullScreenDeferred: Deferred<SplashResult?> =
        this.lifecycleScope.async(Dispatchers.Main, start = CoroutineStart.LAZY) {
            return@async SplashFullScreenLoader().load(
                splashFullScreenType = internalSplashFullScreenType(),
                logicLoadInterstitialMixNative = logicLoadInterstitialMixNative,
                interSplashInc = logicInterSplashInc
            )
        }

    val checkConsentManager: Deferred<Boolean> =
        this.lifecycleScope.async(Dispatchers.Main, start = CoroutineStart.LAZY) {
            return@async ConsentManager.getInstance().checkConsent(context = this@FOCoreSplashActivity)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(resources.getColor(R.color.color_status_bar))
        SystemBarHelper.hideNavigationBar(window)
        try {
            this.lifecycleScope.launch {
                // Config is awaited first so the resume setup and the full-screen loader read
                // fetched values. The banner request does not wait for it. The full-screen ad
                // loads only when consent is granted and the subclass allows it, but
                // onAdFullScreenNextAction runs on both paths.
                fetchRemoteDeferred.await()
                setupAdResumeApp()
                loadBannerSplash()
                if (checkConsentManager.await() && interceptorEnableInterstitialAd()) {
                    loadSplashFullScreenDeferred.await()
                    interceptorShowFullScreenAd()
                }
                onAdFullScreenNextAction()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(e)
            // Fallback continues the app flow when starting the sequence throws.
            AppFlow.continueFlow(this, this.intent)
        }
    }

    private fun loadBannerSplash() {
        val bannerHelper = bannerSplashHelper
        if (bannerHelper != null) {
            val bannerAdView = getBannerAdView()
            // The banner loads only when the subclass supplies a container.
            if (bannerAdView != null) {
                bannerHelper.setBannerContentView(bannerAdView)
                bannerHelper.bannerType = getSplashBannerType()
                AppFlow.log("Start load ad splash")
                bannerHelper.requestAds(BannerRequest)
            }
        }
    }

    /**
     * Does nothing when getAdResumeAppConfig returns null.
     */
    internal fun setupAdResumeApp() {
        // Every field is reset before enabling, so values from an earlier configuration do not
        // leak into this one.
        val resumeConfig = getAdResumeAppConfig()
        if (resumeConfig != null) {
            // Reset the app resume state before applying the new configuration
            val appResumeManager = AdsState.getInstance()
            appResumeManager.isPriorityEnabled = false
            appResumeManager.isSecondaryEnabled = false
            appResumeManager.appOpenAd = null
            appResumeManager.appResumeAdPriority = null
            appResumeManager.splashAd = null
            appResumeManager.splashAdPriority = null
            appResumeManager.callback = null
            appResumeManager.activity = null
            appResumeManager.adUnitId = ""
            appResumeManager.splashAdId = ""
            appResumeManager.appResumeAdPriorityId = null
            AdsState.showing = false
            // When the remote flag is off, the manager stays disabled with all fields reset.
            if (isAppResumeAdEnabled()) {
                AdsState.getInstance().enabled = true
                // AppResumeAdPart uses a fixed ad unit id with priority and secondary off.
                // PriorityAppResumeAd turns priority on with its own priority and normal ids. Any
                // other ResumeAppConfig leaves the manager enabled with the reset fields.
                if (resumeConfig is AppResumeAdPart) {
                    val manager = AdsState.getInstance()
                    manager.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    manager.isSecondaryEnabled = false
                    manager.isPriorityEnabled = false
                } else if (resumeConfig is PriorityAppResumeAd) {
                    val manager = AdsState.getInstance()
                    manager.appResumeAdPriorityId = resumeConfig.priorityAdUnitId
                    manager.isPriorityEnabled = true
                    manager.appResumeAdNormalId = resumeConfig.adUnitId
                    manager.isSecondaryEnabled = false
                }
            } else {
                AdsState.getInstance().enabled = false
            }
        }
    }
}
