/*
 * Plays a looping onboarding video and sends the user on, either to the new-user popup or to the
 * main screen, when Skip is tapped. onCreate sets videoUri, reads the two popup flags and starts
 * ad preloading, all before any player exists. The ExoPlayer is built in onStart or onResume and
 * released in onStop and onDestroy, so each visible period gets a fresh player.
 * Onboarding4PlayerListener reads and writes player, isVideoReady and videoUri through their
 * internal visibility. The popup flags live in the companion object, so every instance of this
 * activity shares them.
 */
package com.galsavel.chatai.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.databinding.ActivityObScreen4Binding
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.UtilsKotlin

class Onboarding4Activity : BaseActivity() {

    private lateinit var binding: ActivityObScreen4Binding
    internal var player: ExoPlayer? = null
    /**
     * Set true by the listener on STATE_READY and cleared on player error or release; onResume
     * resumes playback only while it is true.
     */
    internal var isVideoReady = false
    /**
     * Both onStart and onResume call initializePlayer, so this flag stops the second call from
     * building another player.
     */
    private var isPlayerInitialized = false

    internal lateinit var videoUri: Uri

    private val playerListener = Onboarding4PlayerListener(this)
    private val adLoader = InterstitialAdLoader()


    private fun initializePlayer() {
        try {
            // For example, onStart builds the player and sets the flag, then onResume finds it
            // already set and only checks playWhenReady.
            if (isPlayerInitialized) return

            player = ExoPlayer.Builder(this)
                .setHandleAudioBecomingNoisy(true)
                .setWakeMode(C.WAKE_MODE_LOCAL)
                .build()

            binding.playerViewLoop.player = player

            val mediaItem = MediaItem.fromUri(videoUri)
            player?.setMediaItem(mediaItem)
            // Repeat-all on a single item makes the clip loop instead of stopping after one pass.
            player?.repeatMode = Player.REPEAT_MODE_ALL
            player?.addListener(playerListener)
            player?.prepare()
            player?.playWhenReady = true

            isPlayerInitialized = true

        } catch (e: Exception) {
            e.message

            // Clearing the flag lets the delayed retry pass the guard; the retry is dropped if the
            // activity is finishing by then.
            isPlayerInitialized = false
            // Retry initialization after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    initializePlayer()
                }
            }, 1000)
        }
    }

    internal fun showAdsFullscreen() {}

    private fun navigateToMainActivity() {

        // The step is stored before leaving, whichever screen comes next.
        SharedPrefs.setOnboardStep(this, 4)


        // The popup is shown only when remote config enables it and it has not been shown before;
        // otherwise completion is logged and the main screen opens.
        if (!isShowPopupNewUser && enablePopupNewUser) {
            UtilsKotlin.nextToPopupNewUserScreen(this)
        } else {
            FirebaseAnalyticsHelper.customTrackingView(this, "onboarding_complete")
            UtilsKotlin.nextToMainScreen(this)
        }

        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }


    private fun preloadAdsMain() {
        // Same condition as navigation, so the reward and skip interstitial are loading only when
        // PopupNewUserActivity will actually need them.
        if (!isShowPopupNewUser && enablePopupNewUser) {

            RewardAdsManage.loadReward(this, "YOUR_REWARD_AD_UNIT_ID_1", "YOUR_REWARD_AD_UNIT_ID_2")
            adLoader.loadAdInterSkipNewUser(this, lifecycleScope)
        }

        PreloadManager.preloadBannerHome(this)
        PreloadManager.preloadAdsHistory(this)
        PreloadManager.preloadAdsImageGen(this)
        PreloadManager.preloadAdsAssistant(this)
        PreloadManager.preloadAdsCharacter(this)
    }

    private fun releasePlayer() {
        try {
            player?.removeListener(playerListener)
            player?.release()
            player = null
            // Resetting both flags makes the next onStart or onResume build a new player.
            isPlayerInitialized = false
            isVideoReady = false
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityObScreen4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        paddingStatusBar(binding.root)
        hideNavigationBar()
        // Points at the raw video bundled in the app package.
        videoUri = Uri.parse("android.resource://$packageName/${AppResources.raw.intro_feature}")

        // Read here, before preloadAdsMain and before any Skip tap, because both depend on these
        // values.
        isShowPopupNewUser = SharedPrefs.isShowPopupNewUser(this)
        enablePopupNewUser = ConfigHelper.isPopupNewUserEnabled()

        binding.btnSkip.setOnClickListener {
            navigateToMainActivity()
        }

        preloadAdsMain()

        FirebaseAnalyticsHelper.customTrackingView(this, "onboarding_4_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the player, so onResume can resume it without rebuilding.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()

        // After onStop has released the player, this branch rebuilds it.
        if (player == null || !isPlayerInitialized) {
            initializePlayer()
        } else {


            if (isVideoReady && player?.playWhenReady == false) {
                player?.playWhenReady = true
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (!isPlayerInitialized) {
            initializePlayer()
        }
    }

    override fun onStop() {
        super.onStop()


        // The player is released whenever the screen is hidden; onStart creates it again.
        releasePlayer()
    }

    companion object {
        private const val TAG = "Onboarding4Activity"
        private var enablePopupNewUser = false
        private var isShowPopupNewUser = false
    }
}
