/*
 * Runs a welcome-back screen for returning users. It plays a looping intro video, can show a
 * native ad, and runs a countdown that replaces itself with a skip link when it ends. onCreate
 * calls initView, which reads the countdown length and button style from remote config. It then
 * calls setUpShowAds, which starts the countdown either at once or after the native ad fails or
 * records an impression. Starting the countdown also preloads the skip interstitial. The skip and
 * next buttons try to show that ad before leaving, and users with an active subscription bypass
 * every ad.
 */
package com.galsavel.chatai.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.databinding.ActivityWelcomeBackBinding
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.UtilsKotlin
import ads.AdCallback
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback
import ads.model.AdErrorWrapper
import org.json.JSONException
import org.json.JSONObject

class WelcomeBackActivity : BaseActivity() {

    lateinit var binding: ActivityWelcomeBackBinding
    private var player: ExoPlayer? = null

    private val adLoader = InterstitialAdLoader()
    private val adShower = InterstitialAdShower()
    /**
     * Lazy, so the helper is built on first use in setUpShowAds, after the binding exists. It is
     * null when both welcome-back flags are off or the user has an active subscription; otherwise
     * it is created with sequential set from the first flag.
     */
    private val nativeAdHelper: NativeAdController? by lazy {
        val enableNative1 = RemoteConfigManager.enableWelcomeBack1()
        val enableNative2 = RemoteConfigManager.enableWelcomeBack2()
        if (enableNative1 || enableNative2) {
            if (BillingClientManager.getInstance()
                    .hasActiveSubscription()
            ) return@lazy null
            NativeHelper.initNativeAds(
                context = this,
                lifecycleOwner = this,
                adId = "YOUR_NATIVE_AD_UNIT_ID_1",
                adId2 = "YOUR_NATIVE_AD_UNIT_ID_2",
                sequential = enableNative1,
                layoutNative = AppResources.layout.layout_native_medium,
            ).also {
                it.setPreloadKey("PRELOAD_KEY_WELCOME_BACK")
            }
        } else {
            null
        }
    }
    /**
     * Set in initView from the remote seconds value. It is both the CountDownTimer length and the
     * divisor for the progress percentage.
     */
    var totalCountdownMillis = 0L
    /**
     * This default is overwritten by initView before the countdown can start.
     */
    private var skipCountdownSeconds = 5.0
    private var countdownTimer: CountDownTimer? = null

    private fun initPlayer() {
        val videoUri = "android.resource://$packageName/${AppResources.raw.intro_feature}".toUri()
        player = ExoPlayer.Builder(this).build().also { exoPlayer ->
            binding.playerView.player = exoPlayer
            val mediaItem = MediaItem.fromUri(videoUri)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    private fun initView() {
        skipCountdownSeconds = RemoteConfigManager.getTimeXWelcomeBack()
        // For example, 2.5 seconds gives 2500 ms, while the label starts at "2" because toInt
        // truncates.
        totalCountdownMillis = (skipCountdownSeconds * 1000).toLong()
        binding.tvCountdown.text = skipCountdownSeconds.toInt().toString()
        binding.tvSkip.setOnClickListener {
            showAdsInter()
        }
        binding.btnNext.setOnClickListener {
            // When either skip-popup flag is on and the user is not subscribed, the SKIP_POPUP_OLD
            // interstitial is shown. Navigation then happens on dismiss or on failure, so the user
            // is never stuck here.
            if (RemoteConfigManager.enableInterSkipPopupOldUser1 || RemoteConfigManager.enableInterSkipPopupOldUser2) {
                if (BillingClientManager.getInstance()
                        .hasActiveSubscription()
                ) {
                    nextScreenWithCTA()
                    return@setOnClickListener
                }
                adShower.showAd(
                    this,
                    InterstitialAdRepository.AdType.SKIP_POPUP_OLD,
                    onAdDismissed = {
                        nextScreenWithCTA()
                    },
                    onAdFailedToShow = {
                        nextScreenWithCTA()
                    })
            } else {
                nextScreenWithCTA()
            }
        }

        val dataButton = RemoteConfigManager.styleButtonWelcomeBack

        // The listeners are already attached at this point, so an empty style only keeps the
        // layout's default colour and text.
        if (dataButton.isEmpty()) return

        try {
            val jsonObj = JSONObject(dataButton)
            // getString throws JSONException if either key is missing. The outer catch then skips
            // both the colour and the text, because the throw happens before either is applied.
            val buttonColor = jsonObj.getString("button_color")
            val buttonText = jsonObj.getString("button_text")

            if (buttonColor.isNotEmpty()) {
                // A malformed colour string makes parseColor throw. This is caught on its own, so
                // the button text below is still applied.
                try {
                    binding.btnNext.backgroundTintList = ColorStateList.valueOf(Color.parseColor(buttonColor))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            if (buttonText.isNotEmpty()) {
                // The three known keys map to localized strings, and any other non-empty value is
                // shown verbatim as the label.
                when (buttonText) {
                    "next" -> {
                        binding.btnNext.text = getString(AppResources.string.next)
                    }

                    "try_now" -> {
                        binding.btnNext.text = getString(AppResources.string.try_now)
                    }

                    "explore_more" -> {
                        binding.btnNext.text = getString(AppResources.string.explore_more)
                    }

                    else -> {
                        binding.btnNext.text = buttonText
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Opens MainActivity with extras asking it to land on the image generator. It then finishes,
     * so Back does not return to this screen.
     */
    private fun nextScreenWithCTA() {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("shortcut", true)
            putExtra("screen", "ImageGen")
            putExtra("fragment_id", AppResources.id.image_generator)
        }
        startActivity(intent)
        finish()
    }

    private fun setUpShowAds() {
        val enableNative1 = RemoteConfigManager.enableWelcomeBack1()
        val enableNative2 = RemoteConfigManager.enableWelcomeBack2()
        // Whenever no native ad will be requested, the ad view is hidden and the countdown starts
        // immediately.
        if (enableNative1 || enableNative2) {
            if (BillingClientManager.getInstance().hasActiveSubscription()) {
                binding.nativeAdView.visibility = View.GONE
                startSkipCountdown()
                return
            }
            val nativeAdController = nativeAdHelper ?: return
            // The countdown is held back until the ad either fails or records an impression, so
            // the skip timer runs while the ad is on screen.
            nativeAdController.setAdCallback(object : AdCallback() {
                override fun onAdFailedToLoad(error: AdErrorWrapper) {
                    super.onAdFailedToLoad(error)
                    startSkipCountdown()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    startSkipCountdown()
                }
            })
            nativeAdController.bindNativeContentView(binding.nativeAdView)
            nativeAdController.bindShimmerLayout(binding.layoutAds.shimmerContainerNative)

            nativeAdController.requestAds(AdLoadCallback.DEFAULT)
        } else {
            binding.nativeAdView.visibility = View.GONE
            startSkipCountdown()
        }
    }

    /**
     * The skip link goes to the regular main screen through UtilsKotlin, not to the
     * image-generator shortcut used by the next button. It uses the same subscription and flag
     * checks as the next button.
     */
    private fun showAdsInter() {
        if (RemoteConfigManager.enableInterSkipPopupOldUser1 || RemoteConfigManager.enableInterSkipPopupOldUser2) {
            if (BillingClientManager.getInstance()
                    .hasActiveSubscription()
            ) {
                UtilsKotlin.nextToMainScreen(this)
                finish()
                return
            }
            adShower.showAd(
                this,
                InterstitialAdRepository.AdType.SKIP_POPUP_OLD,
                onAdDismissed = {
                    UtilsKotlin.nextToMainScreen(this)
                    finish()
                },
                onAdFailedToShow = {
                    UtilsKotlin.nextToMainScreen(this)
                    finish()
                })
        } else {
            UtilsKotlin.nextToMainScreen(this)
            finish()
        }
    }

    private fun startSkipCountdown() {
        // Cancelling first means a repeated call restarts the timer instead of running two timers
        // that both write to the same views.
        countdownTimer?.cancel()

        lifecycleScope.let {
            // The skip interstitial is requested each time the countdown starts, so it has the
            // countdown's duration to load before the skip link appears.
            adLoader.loadAdInterSkipOldUser(this, it)
        }

        binding.progressCountdown.max = 100
        // The 50 ms tick keeps the progress bar moving smoothly.
        countdownTimer = object : CountDownTimer(totalCountdownMillis, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, with 2500 ms total and 1240 ms left, this gives 1 + 1 = 2 seconds
                // shown and progress 1240 * 100 / 2500 = 49.
                val secondsRemaining = (millisUntilFinished / 1000) + 1
                val progress = (millisUntilFinished * 100 / totalCountdownMillis).toInt()

                binding.progressCountdown.progress = progress
                binding.tvCountdown.text = secondsRemaining.toString()
            }

            // At the end, the countdown ring is hidden and the skip link is revealed.
            override fun onFinish() {
                binding.progressCountdown.progress = 0
                binding.tvCountdown.text = "0"
                binding.frCountdown.visibility = View.GONE
                binding.tvSkip.visibility = View.VISIBLE
            }
        }.start()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBackBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        // Pad the root below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            insets
        }
        // initView must run before setUpShowAds, because the countdown that setUpShowAds may start
        // reads totalCountdownMillis.
        initView()
        setUpShowAds()
        initPlayer()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onTick and onFinish from touching views after destruction.
        // The player is detached from its view before it is released.
        countdownTimer?.cancel()
        binding.playerView.player = null
        player?.release()
        player = null
    }

    public override fun onPause() {
        super.onPause()
        player?.pause()
    }

    public override fun onResume() {
        super.onResume()
        player?.let {
            // Coming back to the screen restarts the video from the beginning rather than resuming
            // where it paused.
            it.seekTo(0)
            it.playWhenReady = true
            it.play()
        }
    }

}
