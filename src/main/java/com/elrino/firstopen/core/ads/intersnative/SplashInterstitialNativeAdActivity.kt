package com.elrino.firstopen.core.ads.intersnative

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import nativead.NativeAdController
import settings.AdSettings
import remoteconfig.SplashConfigKeys
import app.ads.helpers.StatusBarUtils

open class SplashInterstitialNativeAdActivity : InterstitialNativeAdActivity() {
    override fun getCountdownMillis(): Long {
        // The remote value is in seconds: 5 gives 5000 ms, and 120 is capped to 60000 ms.
        return AdSettings
            .remoteConfig
            .getLong(SplashConfigKeys.FO_SPLASH_COUNTDOWN_KEY)
            .coerceIn(0L, 60L) * 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and again on every focus change, because the bars can
        // reappear after focus is lost.
        StatusBarUtils.hideSystemBars(window)
        super.onCreate(savedInstanceState)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        StatusBarUtils.hideSystemBars(window)
    }

    override fun observeNativeAd(nativeAdHelper: NativeAdController) {
        // Closes the activity as soon as the native ad reports Showed.
        nativeAdHelper
            .adState
            .map { it is NativeAdController.NativeAdState.Showed }
            .filter { it }
            .onEach {
                finish()
            }
            .launchIn(lifecycleScope)
    }
}
