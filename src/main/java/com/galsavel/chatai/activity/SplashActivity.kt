/*
 * Configures a first-open splash flow on top of a template activity and then routes the user when
 * the flow ends. The template pulls UI and ad configs from the override methods, and this class
 * adds network monitoring, ad preloading and routing. SharedPrefs holds the old-user flag and the
 * welcome-back date and day. These are read by checkCondition, which runs twice: with isOpenScreen
 * false from preloadAds to warm up ads, then with true from nextScreen to pick WelcomeBack, main
 * or PayWall. The onboarding flow callback clears the old-user flag. The remote config is cached
 * for the resume-ad switch.
 */
package com.galsavel.chatai.activity

import remoteconfig.RemoteConfigData
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ads.FlowStatusListener
import app.ads.LanguageSelectionListener
import app.reload.AdVisibility
import ads.nativead.AdLoadConfig
import flowstatus.FlowStatus
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.FOLanguage
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.LanguageAdConfig
import com.elrino.firstopen.template1.LanguageUiConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.elrino.firstopen.template1.OnboardingUiConfig
import com.elrino.firstopen.template1.SplashAdConfig
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.splash.FOSplashActivity
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.ad.AdConfigManager
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.dialog.DialogNetwork
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import flow.AppFlow
import appresume.AppResumeAdConfig
import appresume.AppResumeAdPart
import appresume.AppResumeNativeConfig
import ads.AdsManager
import org.json.JSONArray
import splashtype.SplashFullScreenNativeType
import splashtype.SplashFullScreenType
import java.io.InputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

@SuppressLint("CustomSplashScreen")
class SplashActivity : FOSplashActivity() {

    /**
     * Loads the skip interstitials: the new-user one from preloadAds and the old-user one from the
     * preload pass of checkCondition.
     */
    private val adLoader = InterstitialAdLoader()

    /**
     * Stays null until the template calls handleRemoteConfig; isAppResumeAdEnabled reads it.
     */
    private var remoteConfigData: RemoteConfigData? = null

    override fun initTemplateUiConfig(): FOTemplateUiConfig {
        // Reading listLanguage here triggers its lazy asset parse. A separate Portuguese model,
        // built from a string resource, a drawable and code "pt", is passed next to the list.
        return FOTemplateUiConfig(
            LanguageUiConfig(
                AppResources.layout.activity_language,
                AppResources.layout.item_language,
                listLanguage,
                null,
                FOLanguageModel(
                    getString(R.string.language_portuguese),
                    R.drawable.ic_language_pt,
                    "pt"
                )
            ),
            getOnboardingUiConfigWithNativeFullScreen()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is set on the global AppFlow object, so each SplashActivity instance
        // replaces the previous one. Reaching the third onboarding page writes 0 to the old-user
        // flag, so the oldUser == 1 checks in checkCondition fail until the routing branch writes
        // 1 again.
        AppFlow.flowStatusCallback = object : FlowStatusListener {
            override fun onFlowStatusFOListener(flowStatus: FlowStatus) {
                // The status is matched by its name string, so renaming that constant would make
                // this silently stop matching.
                if (flowStatus.name == "VIEW_ONBOARDING_3") {
                    SharedPrefs.setOldUser(this@SplashActivity, 0)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return AppResources.layout.activity_splash
    }

    override fun initSplashAdConfig(): SplashAdConfig {
        return SplashAdConfig(
            AdUnitId.AdUnitIdDouble(
                "ca-app-pub-0000000000000000/0000000004",
                "ca-app-pub-0000000000000000/0000000005"
            ),
            AdUnitId.AdUnitIdDouble(
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003"
            )
        )
    }

    override fun getSplashFullScreenType(): SplashFullScreenType {
        return SplashFullScreenNativeType(
            AdUnitId.AdUnitIdDouble(
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003"
            ),
            createNativeAdFullScreenConfig(),
            null
        )
    }

    override fun initTemplateAdConfig(): FOTemplateAdConfig {
        // Both language natives share one INVISIBLE visibility value; the third slot is left null.
        val adVisibility = AdVisibility.INVISIBLE
        return FOTemplateAdConfig(
            LanguageAdConfig(
                FOLanguage.Native.NativeLanguage1(
                    AdConfigManager.LFO1,
                    null,
                    adVisibility
                ),
                FOLanguage.Native.NativeLanguage2(
                    AdConfigManager.LFO2,
                    null,
                    adVisibility
                ),
                null
            ),
            getOnboardingAdConfigWithNativeFullScreen()
        )
    }

    private fun getOnboardingAdConfigWithNativeFullScreen(): OnboardingAdConfig {
        // All three content-page natives get the same INVISIBLE visibility, while the two
        // full-screen pages take only their AdConfigManager entries.
        val adVisibility =  AdVisibility.INVISIBLE
        return OnboardingAdConfig(
            FOOnboarding.Native.Onboarding1(
                AdConfigManager.Onboarding1,
                null,
                adVisibility
            ),
            FOOnboarding.Native.Onboarding2(
                AdConfigManager.Onboarding2,
                null,
                adVisibility
            ),
            FOOnboarding.Native.Onboarding3(
                AdConfigManager.Onboarding3,
                null,
                adVisibility
            ),
            FOOnboarding.Native.OnboardingFullScreen1(AdConfigManager.OnboardingFullScreen1),
            FOOnboarding.Native.OnboardingFullScreen2(AdConfigManager.OnboardingFullScreen2)
        )
    }

    /**
     * Builds a fresh AdLoadConfig on each call; both the splash full-screen native and the
     * app-resume native use it.
     */
    private fun createNativeAdFullScreenConfig(): AdLoadConfig {
        return AdLoadConfig(
            "ca-app-pub-0000000000000000/0000000001",
            AppResources.layout.ad_native_free_size,
            true,
            true
        )
    }

    /**
     * The two full-screen onboarding pages inflate the same layout.
     */
    private fun getOnboardingUiConfigWithNativeFullScreen() = OnboardingUiConfig(
        AppResources.layout.activity_onboarding,
        true,
        FOOnboarding.Ui.Content.Onboarding1(AppResources.layout.fragment_onboarding_1),
        FOOnboarding.Ui.Content.Onboarding2(AppResources.layout.fragment_onboarding_2),
        FOOnboarding.Ui.Content.Onboarding3(AppResources.layout.fragment_onboarding_3),
        FOOnboarding.Ui.FullScreen.OnboardingFullScreen1(AppResources.layout.fragment_onboarding_full_screen),
        FOOnboarding.Ui.FullScreen.OnboardingFullScreen2(AppResources.layout.fragment_onboarding_full_screen)
    )

    override fun updateUI(savedInstanceState: Bundle?) {
        hideStatusBar()

        // The coroutine runs on lifecycleScope, so it is cancelled with the activity. The observer
        // set up in checkNetwork reacts only to later connectivity changes, so the direct check
        // that follows covers a device that is already offline.
        lifecycleScope.launch {
            checkNetwork()

            if (!UtilsKotlin.isNetworkAvailable(this@SplashActivity)) {
                // The dialog is not shown once the activity is finishing or destroyed.
                if (!isFinishing && !isDestroyed) {
                    DialogNetwork.show(this@SplashActivity)
                }
            }

            // The preload runs whether or not a network is available.
            preloadAds()
        }

        val appLogo = findViewById<ImageView>(AppResources.id.appLogo)
        // The counter is captured by the listener and never reset, so every tap from the fifth
        // onward sets the tester flag again.
        var clickCount = 0
        // Five taps on the logo switch on the ads tester mode
        appLogo.setOnClickListener {
            clickCount++
            if (clickCount >= 5) {
                AdsManager.getInstance().isTesterMode = true
            }
        }

        // The chosen language's code is applied as the app locale as soon as the template reports
        // the selection.
        AppFlow.languageResultCallback = object : LanguageSelectionListener {
            override fun onResultLanguageSelected(result: FOLanguageItem) {
                Utils.setLocale(this@SplashActivity, result.languageCode)
            }
        }
    }

    private fun hideStatusBar() {
        // Draws edge to edge and hides the status bar; a swipe brings it back only for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.statusBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun preloadAds() {
        val isPopupNewUser = SharedPrefs.isShowPopupNewUser(this)
        val isShowPopupNewUserFromRemote = ConfigHelper.isPopupNewUserEnabled()
        // Loads the new-user interstitial only when the local flag says the popup has not been
        // shown and remote config enables it. For example, local false and remote true gives a
        // load; local true skips it.
        if (!isPopupNewUser && isShowPopupNewUserFromRemote) {
            adLoader.loadAdInterSkipNewUser(this, lifecycleScope)
        }
        checkCondition(isOpenScreen = false)
    }

    private fun checkNetwork() {
        // The observer is tied to this activity's lifecycle and shows or dismisses the dialog on
        // each connectivity change.
        MyChatAi.isConnectedLiveData().observe(this, Observer { isConnected ->
            if (!isConnected) {
                DialogNetwork.show(this@SplashActivity)
            } else {
                DialogNetwork.dismissDialog(this@SplashActivity)
            }
        })
    }

    private fun checkCondition(isOpenScreen: Boolean) {
        val cal = Calendar.getInstance()

        // The date string is in yyyy-MM-dd form and is compared with the stored string, so the
        // welcome-back date check works per calendar day.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = sdf.format(Date())

        val timeWelcomeBack = SharedPrefs.getTimeWelcomeBack(this)

        val oldUser = SharedPrefs.getOldUser(this)

        // Cutting the time down to local midnight makes leadDate a day boundary, so the interval
        // below counts whole days.
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        val leadDate = cal.timeInMillis

        val dayWelcomeBack = SharedPrefs.getDayWelcomeBack(this)
        val timeShowWelcomeBack = RemoteConfigManager.getTimeShowWelcomeBack()
        val enableShowWelcomeBack = RemoteConfigManager.enableShowWelcomeBack()
        // Welcome back is due once the configured number of days has passed since it was last shown
        val isShowReload = leadDate - dayWelcomeBack >= timeShowWelcomeBack * 24 * 60 * 60 * 1000
        // A worked case: with timeShowWelcomeBack = 3 the threshold is 3 × 86,400,000 =
        // 259,200,000 ms. A stored midnight from exactly three days earlier passes; two days
        // earlier does not.
        if (isOpenScreen) {
            // All four conditions must hold: not already handled today, an old user, enabled
            // remotely, and the interval elapsed. The day is saved before the activity starts, so
            // the next interval counts from today.
            if (timeWelcomeBack != currentDate && oldUser == 1 && enableShowWelcomeBack && isShowReload) {
                SharedPrefs.setDayWelcomeBack(this, leadDate)
                startActivity(Intent(this, WelcomeBackActivity::class.java))
            } else {
                // Any other case marks the user as old and then goes to the main screen for
                // subscribers. Everyone else goes to the paywall, tagged with where they came
                // from.
                SharedPrefs.setOldUser(this, 1)
                if (BillingClientManager.getInstance().hasActiveSubscription()) {
                    UtilsKotlin.nextToMainScreen(this)
                } else {
                    val intent = Intent(this, PayWallActivity::class.java)
                    intent.putExtra("from", "SplashActivity")
                    startActivity(intent)
                }
            }
            // The date is written on both branches, so the welcome-back screen can appear at most
            // once per calendar day.
            SharedPrefs.setTimeWelcomeBack(this, currentDate)
        } else {
            // This repeats the routing condition but also skips subscribers, so the welcome-back
            // ads are preloaded only for users who will see them.
            if (timeWelcomeBack != currentDate && oldUser == 1 && enableShowWelcomeBack && isShowReload && !BillingClientManager.getInstance().hasActiveSubscription()) {
                PreloadManager.preloadAdsWelcomeBack(this)
            }
            // The old-user interstitial is loaded whenever the flag is 1, whatever the
            // welcome-back outcome.
            if (oldUser == 1) {
                adLoader.loadAdInterSkipOldUser(this, lifecycleScope)
            }
        }
    }

    /**
     * Parsed once, on first access, from the languages.json asset. Each object must have the
     * fields flag, code and name, or getString throws. The flag name is resolved to a drawable by
     * name, and getIdentifier returns 0 when no such drawable exists.
     */
    private val listLanguage: List<FOLanguageModel> by lazy {
        val languageList = mutableListOf<FOLanguageModel>()
        val inputStream: InputStream = assets.open("languages.json")
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        val jsonString = String(buffer, Charset.defaultCharset())
        val jsonArray = JSONArray(jsonString)

        for (i in 0 until jsonArray.length()) {
            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
            val flagName: String = jsonObject.getString("flag")
            val flagResId: Int = resources.getIdentifier(
                flagName, "drawable", packageName
            )
            val languageCode: String = jsonObject.getString("code")
            val languageName: String = jsonObject.getString("name")

            val languageItem = FOLanguageModel(languageName, flagResId, languageCode)
            languageList.add(languageItem)
        }
        languageList
    }

    private fun requestIntegrityToken() {
    }

    /**
     * Ignores both arguments and hands routing to checkCondition in open-screen mode.
     */
    override fun nextScreen(
        activity: ComponentActivity,
        data: Intent
    ) {
        checkCondition(isOpenScreen = true)
    }

    override fun handleRemoteConfig(remoteConfig: RemoteConfigData) {
        remoteConfigData = remoteConfig
    }

    override fun isAppResumeAdEnabled(): Boolean {
        // Reads the "open_resume" key; before any remote config arrives, resume ads count as
        // enabled.
        return remoteConfigData?.getBoolean("open_resume") ?: true
    }

    override fun initAdResumeAppConfig(): AppResumeAdConfig {
        // The resume native reuses the splash full-screen native config, and AppResumeAdPart is
        // built with its defaults.
        return AppResumeAdConfig(
            AppResumeAdPart(),
            AppResumeNativeConfig(createNativeAdFullScreenConfig())
        )
    }
}
