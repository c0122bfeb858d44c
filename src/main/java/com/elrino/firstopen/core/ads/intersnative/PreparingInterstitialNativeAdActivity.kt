/*
 * A "preparing" screen built on the splash interstitial-native activity, with its own layout,
 * status-bar colour and analytics events. It replaces the base countdown with coroutine timers
 * started in observeNativeAd and showCloseIcon. Each timer finishes the activity only if it is
 * resumed when the timer expires. A loaded native ad finishes the screen at once and cancels the
 * timer held in loadJob. onPause and onResume keep the resume flag that the timers read.
 */
package com.elrino.firstopen.core.ads.intersnative

import registry.Analytics
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ads.nativead.NativeAdController
import ads.nativeload.LoadedNativeAd
import settings.AdSettings
import remoteconfig.PreparingConfigKeys
import app.ads.helpers.applyStatusBarColor

open class PreparingInterstitialNativeAdActivity : SplashInterstitialNativeAdActivity() {

    /**
     * Holds only the most recently launched timer, so only that one can be cancelled.
     */
    internal var loadJob: Job? = null
    /**
     * A timer that expires while this is false leaves the screen open and is not retried.
     */
    internal var resume: Boolean = true

    final override fun onCloseClick() {
        Analytics.logEvent("preparing_x_click")
        finish()
    }

    final override fun getLayoutId(): Int {
        return R.layout.fo_preparing_activity
    }

    // Countdown from remote config, clamped to 0..60 seconds
    final override fun getCountdownMillis(): Long {
        // A remote value of 90 becomes 60000 ms, and -5 becomes 0, which makes the timers fire at
        // once.
        return AdSettings
            .remoteConfig
            .getLong(PreparingConfigKeys.PREPARING_COUNTDOWN)
            .coerceIn(0L, 60L) * 1000
    }

    /**
     * Overridden with an empty body, so this screen attaches no listener to the controller.
     */
    final override fun attachListener(nativeAdHelper: NativeAdController) {
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(
            ContextCompat.getColor(this@PreparingInterstitialNativeAdActivity,
                R.color.fo_color_prepare_background_primary
            )
        )
        Analytics.logEvent("preparing_view")
    }

    final override fun onPause() {
        super.onPause()
        resume = false
    }

    final override fun onResume() {
        super.onResume()
        resume = true
    }

    final override fun observeNativeAd(nativeAdHelper: NativeAdController) {
        // Closes the screen after the countdown unless the ad is loaded first, which cancels
        // this timer.
        loadJob = lifecycleScope.launch {
            delay(getCountdownMillis())
            // This check skips finishing while another activity, such as an opened ad, is in
            // front.
            if (resume) {
                finish()
            }
        }

        nativeAdHelper
            .adState
            .map { it is LoadedNativeAd }
            .filter { it }
            .onEach {
                finish()
            }
            .launchIn(lifecycleScope)

        // Both collectors react to the loaded ad: the one above finishes, and this one stops the pending
        // timer.
        nativeAdHelper
            .adState
            .onEach {
                if (it is LoadedNativeAd) {
                    loadJob?.cancel()
                }
            }
            .launchIn(lifecycleScope)
    }

    final override fun showCloseIcon() {
        super.showCloseIcon()
        // Replaces the reference in loadJob, so a later loaded ad cancels only this timer.
        loadJob = lifecycleScope.launch {
            delay(getCountdownMillis())
            if (resume) {
                finish()
            }
        }
    }

    /**
     * A no-op, so the timing of this screen comes only from the coroutines above.
     */
    final override fun startCountdown() {
        // Do nothing
    }
}
