package com.ads.control.ads.interstitial.nativead

import actions.ActionFlow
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
import coroutines.CoroutineDelay
import coroutines.CoroutineLauncher
import flows.FlowBuilders
import flows.WelcomeBackCallback
import insets.WindowInsetsListenerFactory
import operators.FilteredFlow
import operators.MappedFlow
import state.AppState

open class InterstitialNativeAdActivity : ComponentActivity() {
    val keyLazy = lazy(InterstitialNativeAdSupplier(this, 0))
    val adLazy = lazy(InterstitialNativeAdSupplier(this, 1))
    /**
     * Set at construction and reset when the countdown starts, so finish() measures elapsed time
     * from the visible countdown.
     */
    var startTime = System.currentTimeMillis()

    val listenerLazy = lazy(InterstitialNativeAdSupplier(this, 2))

    /**
     * A finish request closes the screen only once the countdown has nearly ended. With 5000 ms
     * and 4400 ms elapsed, 0.6 rounds to 1 and nothing happens. At 4600 ms elapsed, 0.4 rounds to
     * 0 and the ad is dismissed.
     */
    final override fun finish() {
        val seconds = ((countdownMillis - (System.currentTimeMillis() - startTime)) / 1000f).roundToInt()

        if (seconds <= ZERO_VALUE) {
            dismissAd()
        }
    }

    /**
     * The callback is notified before the activity finishes. The entry is removed afterwards, so a
     * repeated call notifies no one.
     */
    fun dismissAd() {
        val key = keyLazy.value as String
        NativeAdCache.pendingAds[key]?.let { callback ->
            callback.onAdClosed()
            callback.onNextAction()
        }

        super.finish()

        val key1 = keyLazy.value as String
        NativeAdCache.pendingAds.remove(key1)
    }

    open val layoutId: Int
        get() = R.layout.activity_interstitial_native

    open val countdownMillis: Long
        get() = 5000L

    open fun observeNativeAd(nativeAdHelper: NativeAdController) {
        val states = WelcomeBackCallback(nativeAdHelper.adState)
        val filtered = FilteredFlow(states, 3)
        val mapped = MappedFlow(filtered, 3)
        val action = PreloadAdLambda(this, null)
        FlowBuilders.launchIn(ActionFlow(mapped, action, 3), lifecycleScope)
    }

    open fun showCloseIcon() {
        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = true
    }

    open fun startCountdown() {
        CoroutineLauncher.launch(lifecycleScope, null, null, ShowAdLambda(this, null), 3)
    }

    open fun attachListener(nativeAdHelper: NativeAdController) {
        nativeAdHelper.setAdCallback(listenerLazy.value as AdCallback)
    }

    /**
     * The close icon stays hidden for countdownMillis and is shown only after the delay returns.
     */
    suspend fun awaitCountdown() {
        // Reset the start time
        startTime = System.currentTimeMillis()

        // Start the countdown
        findViewById<View>(R.id.tvCountdownInterstitialNativeClose)?.let { view ->
            if (view is TextView) {
                view.isVisible = true
                CoroutineLauncher.launch(lifecycleScope, null, null, CountdownLambda(this, view, null), 3)
            }
        }

        // Hide the close button
        findViewById<View>(R.id.iconInterstitialNativeClose)?.isVisible = false

        // Wait for the countdown to finish
        CoroutineDelay.delay(countdownMillis)

        // Show the close button
        showCloseIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        WindowInsetsListenerFactory.install(this)
        // Subclasses that override layoutId must still provide these three views, or onCreate
        // throws.
        val adContainer = findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.frInterstitialNativeAds")
        val shimmerLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.shimmer_container_native")
        val closeIcon = findViewById<View>(R.id.iconInterstitialNativeClose)
            ?: throw IllegalArgumentException("The view is required to display the interstitial native ad with id R.id.iconInterstitialNativeClose")

        if ((adLazy.value as AdLoadConfig?) == null) {
            finish()
            return
        }

        // The close icon skips finish()'s countdown check and dismisses right away.
        closeIcon.setOnClickListener {
            dismissAd()
        }

        val nativeAdHelper = NativeAdController(
            lifecycleOwner = this,
            context = this,
            adLoadConfig = adLazy.value as AdLoadConfig,
        ).apply {
            preloadKey = keyLazy.value as String
            bindNativeContentView(adContainer)
            bindShimmerLayout(shimmerLayout)
        }

        observeNativeAd(
            nativeAdHelper = nativeAdHelper
        )

        // The pending callback joins the channel before the listener is attached and before ads
        // are requested.
        NativeAdCache.pendingAds[keyLazy.value as String]?.let { callback ->
            nativeAdHelper.adChannel.add(callback)
        }

        attachListener(
            nativeAdHelper = nativeAdHelper,
        )

        nativeAdHelper.requestAds(
            callback = AdLoadCallback
        )

        startCountdown()
    }

    /**
     * Ad visibility stays true only between onStart and onStop. Final keeps subclasses from
     * skipping this.
     */
    final override fun onStart() {
        super.onStart()
        AppState.getInstance().isAdVisible = true
        AdsState.getInstance().isAdVisible = true
    }

    final override fun onStop() {
        super.onStop()
        AppState.getInstance().isAdVisible = false
        AdsState.getInstance().isAdVisible = false
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
