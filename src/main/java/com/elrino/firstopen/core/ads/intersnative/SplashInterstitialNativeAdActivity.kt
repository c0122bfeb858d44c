/*
 * A full-screen splash host for a native ad shown as an interstitial. It keeps the system bars
 * hidden from before creation and again on every focus change. Its countdown comes from a
 * remote-config key clamped to 0..60 seconds. It finishes once the controller's adState emits a
 * LoadedNativeAd.
 */
package com.elrino.firstopen.core.ads.intersnative

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ads.nativead.NativeAdController
import ads.nativeload.LoadedNativeAd
import settings.AdSettings
import remoteconfig.SplashConfigKeys
import app.ads.helpers.hideSystemBars

open class SplashInterstitialNativeAdActivity : InterstitialNativeAdActivity() {
    /**
     * Uses the same clamp as the preparing screen but a splash-specific key, so a value of 3 gives
     * 3000 ms.
     */
    override fun getCountdownMillis(): Long {
        return AdSettings
            .remoteConfig
            .getLong(SplashConfigKeys.FO_SPLASH_COUNTDOWN_KEY)
            .coerceIn(0L, 60L) * 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the bars are already hidden when the base class sets
        // up its view.
        window.hideSystemBars()
        super.onCreate(savedInstanceState)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars can reappear when focus returns, so they are hidden again on every focus change.
        window.hideSystemBars()
    }

    override fun observeNativeAd(nativeAdHelper: NativeAdController) {
        // Closes the activity as soon as the native ad reports it is shown (loaded into its view).
        nativeAdHelper
            .adState
            .map { it is LoadedNativeAd }
            .filter { it }
            .onEach {
                finish()
            }
            .launchIn(lifecycleScope)
    }
}
