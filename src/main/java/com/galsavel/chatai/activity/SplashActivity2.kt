/*
 * Runs the splash screen: it waits for remote config, preloads ads chosen by the stored onboarding
 * step, then watches connectivity. Each time a connected state arrives, it loads an app open ad in
 * the background and an interstitial that shows as soon as it loads. When the interstitial is
 * dismissed or fails to show, the code calls nextScreen. If both interstitial units run out of
 * retries, it shows the app open result instead. retryCount, isHighPriorityTried, mInterstitialAd
 * and appOpenResult are shared across these callbacks, so the order of loads matters.
 */
package com.galsavel.chatai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads2.AppOpenAdLoadCoroutine
import app.ads2.ShowAdCoroutine
import ads.result.AdResult
import com.ads.control.ads.AdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.databinding.ActivitySplashBinding
import com.galsavel.chatai.dialog.DialogNetwork
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.UtilsKotlin
import ads.AdsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity2 : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Counts failed loads on the current interstitial unit. It is reset to zero when a load
     * succeeds, when the code switches to the second unit, and when enableLoadAdInter starts over.
     */
    private var retryCount = 0
    /**
     * Each unit gets three attempts in all: failures bring the count to 1 and 2, which each
     * schedule a retry, and a count of 3 stops retrying.
     */
    private val maxRetryCount = 3 // Số lần thử lại
    /**
     * Becomes true once the second interstitial unit is in use. After that, running out of retries
     * leads to the app open fallback instead of another switch.
     */
    private var isHighPriorityTried = false // Track if high priority ad was tried
    private var clickCount = 0
    /**
     * Read in preloadAds, so initView must set this and today before the coroutine in onCreate
     * runs.
     */
    private lateinit var dateShowPopup: String
    private lateinit var today: String
    /**
     * Null until the app open load finishes, and stays null if the 30 second timeout is hit.
     * handleShowAdOpen reads it.
     */
    var appOpenResult: AdResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)

        initView()

        // Remote config is awaited first because preloadAds and enableLoadAdInter read
        // RemoteConfigManager flags.
        lifecycleScope.launch {
            try {
                // Ensure Remote Config is initialized before anything else
                RemoteConfigManager.initializeAndWait(this@SplashActivity2)
            } catch (e: Exception) {
                // After calling nextScreen here, the coroutine still goes on to preload ads and
                // observe the network.
                nextScreen()
            }
            preloadAds()
            checkNetwork()
            // This one-off check shows the dialog at once, before the observer below has delivered
            // a value.
            if (!UtilsKotlin.isNetworkAvailable(this@SplashActivity2) && !isFinishing && !isDestroyed) {
                DialogNetwork.show(this@SplashActivity2)
            }
        }

        FirebaseAnalyticsHelper.customTrackingView(this, "splash_view")
    }

    private fun initView() {
        binding.appLogo.setOnClickListener { onLogoClick(it) }

        binding.tvSlogan.text = Html.fromHtml(
            getString(R.string.promotional_text),
            Html.FROM_HTML_MODE_COMPACT
        )

        // Uses a yyyy-MM-dd string, so a plain string comparison with the stored popup date tells
        // whether it matches today.
        today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        dateShowPopup = SharedPrefs.getDateShowPopup(this)
    }

    private fun preloadAds() {
        val isEnableShowPopupOldUser = RemoteConfigManager.enablePopupOldUser
        // Only steps 0 to 4 preload anything. Any other stored step preloads nothing.
        when (SharedPrefs.getOnboardStep(this)) {
            0 -> {
                PreloadManager.preloadAdsLanguage1(this)
                PreloadManager.preloadAdsLanguage2(this)
            }

            1 -> {
                PreloadManager.preloadAdsNativeOB1(this)
                PreloadManager.preloadOBAdsFull1(this)
            }

            2 -> {
                PreloadManager.preloadAdsNativeOB2(this)
                PreloadManager.preloadOBAdsFull2(this)
            }

            3 -> {
                PreloadManager.preloadAdsNativeOB3(this)
            }

            4 -> {
                PreloadManager.preloadAdsHistory(this)
                PreloadManager.preloadAdsImageGen(this)
                PreloadManager.preloadAdsAssistant(this)
                PreloadManager.preloadAdsCharacter(this)

                PreloadManager.preloadBannerHome(this)

                // The reward ad is loaded only when the old-user popup is enabled and the stored
                // date differs from today. If the stored date is today's, it is skipped.
                if (isEnableShowPopupOldUser && dateShowPopup != today) {
                    RewardAdsManage.loadReward(
                        this,
                        "YOUR_REWARD_AD_UNIT_ID_1",
                        "YOUR_REWARD_AD_UNIT_ID_2"
                    )
                }
            }
        }
    }

    private fun checkNetwork() {
        // The observer is bound to this activity's lifecycle, and every emitted value is passed
        // on, not just the first.
        MyChatAi.isConnectedLiveData().observe(this) { isConnected ->
            if (!isFinishing && !isDestroyed) {
                handleNetworkState(isConnected)
            }
        }
    }

    private fun handleNetworkState(it: Boolean) {
        // Every true emission starts a fresh app open load and resets the interstitial retry
        // state.
        if (it) {
            handleLoadAdOpen()
            enableLoadAdInter()
            loadAdsNativeSplash()
            DialogNetwork.dismissDialog(this)
        } else {
            DialogNetwork.show(this)
        }
    }

    private fun enableLoadAdInter() {
        val splash1Enabled = RemoteConfigManager.enableInterSplash1
        val splash2Enabled = RemoteConfigManager.enableInterSplash2

        // With both interstitial flags off, no interstitial is loaded and the code goes straight
        // to nextScreen.
        if (!splash1Enabled && !splash2Enabled) {
            nextScreen()
            return
        }

        // Initialize retry state
        retryCount = 0
        // The first unit is preferred. When only the second is enabled, the flag is set here so
        // its failures end in the app open fallback.
        val adUnitId = if (splash1Enabled) {
            "YOUR_INTER_SPLASH_1_AD_UNIT_ID"
        } else {
            isHighPriorityTried = true
            "YOUR_INTER_SPLASH_2_AD_UNIT_ID"
        }

        loadInterstitialAd(adUnitId)
    }

    private fun loadAdsNativeSplash() {}

    private fun handleLoadAdOpen() {
        lifecycleScope.launch {
            // Gives up after 30 seconds, leaving the result null
            appOpenResult = withTimeoutOrNull(30_000L) {
                AppOpenAdLoadCoroutine(
                    this@SplashActivity2,
                    AdUnit.OnlyId("YOUR_APP_OPEN_AD_UNIT_ID")
                )
            } as AdResult?
        }
    }

    private fun handleShowAdOpen() {
        lifecycleScope.launch {
            // A null result, meaning the load is not finished or timed out, skips the ad and calls
            // nextScreen directly.
            appOpenResult?.let { adResult ->
                lifecycleScope.launch {
                    ShowAdCoroutine(
                        activity = this@SplashActivity2,
                        result = adResult,
                        onAdClicked = {},
                        onAdImpression = {},
                        onNextAction = { nextScreen() },
                        onAdClose = {}
                    )
                }
            } ?: nextScreen()
        }
    }

    internal fun loadInterstitialAd(adUnitId: String) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this, adUnitId, adRequest,
            object : InterstitialAdLoadCallback() {
                // Trace: three failures on the first unit, then the switch to the second unit with
                // the count reset, then three more failures, then handleShowAdOpen.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    mInterstitialAd = null
                    retryCount++

                    if (retryCount < maxRetryCount) {
                        // Thử lại sau 1 giây
                        lifecycleScope.launch {
                            delay(1000L)
                            loadInterstitialAd(adUnitId) // Retry same ad
                        }
                    } else if (!isHighPriorityTried) {
                        // First time failing with low priority ad, try high priority ad
                        isHighPriorityTried = true
                        retryCount = 0 // Reset retry count for new ad unit
                        // The switch happens at once, with no one second delay.
                        loadInterstitialAd("YOUR_INTER_SPLASH_2_AD_UNIT_ID") // Try high priority ad
                    } else {
                        // Both ads failed after max retries
                        handleShowAdOpen()
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    retryCount = 0
                    mInterstitialAd = interstitialAd
                    // The callback is attached before show so that dismissal or a show failure
                    // reaches nextScreen.
                    setFullScreenContentCallback()
                    interstitialAd.show(this@SplashActivity2)
                }
            }
        )
    }

    private fun setFullScreenContentCallback() {
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mInterstitialAd = null
                nextScreen()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                mInterstitialAd = null
                nextScreen()
            }

            override fun onAdShowedFullScreenContent() {
                // Only the reference is cleared here. The callback set on the ad object still
                // receives the later dismissal.
                mInterstitialAd = null
            }
        }
    }

    private fun onLogoClick(view: View) {
        // From the fifth tap on the logo, tester mode is turned on, and every tap after that sets
        // it again.
        clickCount++
        if (clickCount >= 5) {
            AdsManager.getInstance().isTesterMode = true
        }
    }

    fun nextScreen(){}
}
