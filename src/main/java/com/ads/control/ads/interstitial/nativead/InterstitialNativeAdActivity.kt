/*
 * Shows a preloaded native ad as a full-screen interstitial whose close control appears only after
 * a countdown. onCreate reads the preload key and load config from lazy suppliers and ends at once
 * when the config is null. Otherwise it binds a NativeAdController to the container and shimmer,
 * attaches the cached pending callback and the listener, requests ads and starts the countdown.
 * The overridden finish() closes the screen only once the countdown has run out, while dismissAd()
 * notifies the pending callback, finishes and drops the cache entry.
 */
package com.ads.control.ads.interstitial.nativead

import ads.AdCallback
import ads.manager.AdsState
import ads.nativead.AdLoadConfig
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback
import app.interstitial.CountdownLambda
import app.interstitial.InterstitialNativeAdSupplier
import app.interstitial.NativeAdCache
import app.interstitial.PreloadAdLambda
import app.interstitial.ShowAdLambda
import app.onboarding.WindowInsetsListener
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ads.control.R
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class InterstitialNativeAdActivity : ComponentActivity() {
    val keyLazy = lazy(InterstitialNativeAdSupplier(this, 0))
    val adLazy = lazy(InterstitialNativeAdSupplier(this, 1))
    /**
     * Set at construction and reset in awaitCountdown; finish() measures elapsed time from it.
     */
    var startTime = System.currentTimeMillis()

    val listenerLazy = lazy(InterstitialNativeAdSupplier(this, 2))

    final override fun finish() {
        // Remaining seconds, rounded: with the 5000 ms default and 4600 ms elapsed, 0.4 rounds to
        // 0 and the ad is dismissed; at 4400 ms elapsed, 0.6 rounds to 1 and the call does
        // nothing.
        val seconds = ((getCountdownMillis() - (System.currentTimeMillis() - startTime)) / 1000f).roundToInt()

        if (seconds <= ZERO_VALUE) {
            dismissAd()
        }
    }

    fun dismissAd() {
        // Callbacks fire before the screen finishes, and the cache entry is removed only
        // afterwards; with no entry for the key the activity still finishes.
        val key = keyLazy.value as String
        NativeAdCache.pendingAds[key]?.let { callback ->
            callback.onAdClosed()
            callback.onNextAction()
        }

        // Calls the base finish directly, so the countdown gate in the overridden finish() is
        // bypassed.
        super.finish()

        val key1 = keyLazy.value as String
        NativeAdCache.pendingAds.remove(key1)
    }

    open fun getLayoutId(): Int = R.layout.activity_interstitial_native

    open fun getCountdownMillis(): Long = 5000L

    /** The close icon dismisses the ad at once, skipping finish()'s countdown check. */
    open fun onCloseClick() {
        dismissAd()
    }

    open fun observeNativeAd(nativeAdHelper: NativeAdController) {
        nativeAdHelper.adState.onEach(PreloadAdLambda(this)).launchIn(lifecycleScope)
    }

    open fun showCloseIcon() {
        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = true
    }

    open fun startCountdown() {
        lifecycleScope.launch(block = ShowAdLambda(this))
    }

    open fun attachListener(nativeAdHelper: NativeAdController) {
        nativeAdHelper.setAdCallback(listenerLazy.value as AdCallback)
    }

    /**
     * Resets startTime so finish()'s gate counts from here rather than from construction, then
     * keeps the close icon hidden for getCountdownMillis() and shows it once the delay returns,
     * unless the coroutine is cancelled first.
     */
    suspend fun awaitCountdown() {
        // Reset the start time
        startTime = System.currentTimeMillis()

        // Start the countdown
        findViewById<View>(R.id.tvCountdownInterstitialNativeClose)?.let { view ->
            if (view is TextView) {
                view.isVisible = true
                lifecycleScope.launch(block = CountdownLambda(this, view))
            }
        }

        // Hide the close button
        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = false

        // Wait for the countdown to finish
        delay(getCountdownMillis())

        // Show the close button
        showCloseIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window.decorView.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 0))
        // Each required view throws IllegalArgumentException when a layout lacks it, before the
        // config check, so even a null config needs a complete layout.
        val adContainer = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.frInterstitialNativeAds")
        val shimmerLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.shimmer_container_native")
        val closeIcon = findViewById<View>(R.id.iconInterstitialNativeClose)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.iconInterstitialNativeClose")

        // With no config there is nothing to load: the pending callback hears closed and next
        // action, and no controller is built.
        if ((adLazy.value as AdLoadConfig?) == null) {
            dismissAd()
            return
        }

        closeIcon.setOnClickListener {
            onCloseClick()
        }

        val nativeAdHelper = NativeAdController(
            lifecycleOwner = this,
            context = this,
            config = adLazy.value as AdLoadConfig,
        ).apply {
            // The same key indexes NativeAdCache.pendingAds here, below and in dismissAd.
            setPreloadKey(keyLazy.value as String)
            bindNativeContentView(adContainer)
            bindShimmerLayout(shimmerLayout)
        }

        observeNativeAd(
            nativeAdHelper = nativeAdHelper
        )

        // A cached callback for this key is added to the controller's adChannel before the request
        // starts; when none exists, only the listener is attached.
        NativeAdCache.pendingAds[keyLazy.value as String]?.let { callback ->
            nativeAdHelper.adChannel.addCallback(callback)
        }

        attachListener(
            nativeAdHelper = nativeAdHelper,
        )

        // Ads are requested only after the state observer and callbacks are in place, then the
        // countdown starts.
        nativeAdHelper.requestAds(AdLoadCallback)

        startCountdown()
    }

    final override fun onStart() {
        super.onStart()
        // Marks an ad as visible while this screen is started; onStop clears the flag.
        AdsState.getInstance().isAdVisible = true
    }

    final override fun onStop() {
        super.onStop()
        AdsState.getInstance().isAdVisible = false
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
