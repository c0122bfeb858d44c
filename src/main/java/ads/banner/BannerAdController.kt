/*
 * Drives one banner slot. A loader picked from the config fetches ads, and its callbacks go to
 * adFlow and then through the dispatcher to an internal listener, which renders successes and
 * sends failures to the preload cache or to next(). adState moves between Loading,
 * RetryScheduledState and Empty, and entering Loading makes the shimmer visible. Rendering needs a
 * container from attachNativeView, so an ad that loads before one is attached waits in loadedAd.
 * When caching is on, each render tops up the shared preload cache under adUnitId.
 */
package ads.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.max.MaxBannerAdapter
import app.banner.load.BannerLoader
import app.banner.load.HighFloorBannerLoader
import app.banner.load.SingleBannerLoader
import app.ads.dispatch.AdCallbackDispatcher
import app.ads.dispatch.ForwardingAdCallback
import app.reload.ReloadController
import app.ads.admob.AdmobBannerAdapter
import ads.nativead.NativeAdController
import ads.model.AdErrorWrapper
import preload.PreloadManager2 as PreloadManager
import preload.PreloadOption
import ads.AdConfigHolder as AdConfig
import ads.AdCallback
import ads.BannerState as AdState
import ads.AdmobNetwork
import ads.BannerState
import ads.AdLoadResult as LoadResult
import ads.MaxNetwork
import ads.RemoteConfig
import ads.RequestReason
import ads.RequestReasonRetry
import ads.RetryScheduledState
import ads.render.AdPopulateConfig
import com.ads.control.R
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Controller responsible for loading, showing, and reloading banner ads.
 */
class BannerAdController(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    val config: BannerAdConfig
) : ReloadController(activity, lifecycleOwner, config) {

    // Listeners of this controller
    private val adCallbackDispatcher = AdCallbackDispatcher()

    // Forwards the loader's callbacks to the listeners of this controller
    val adFlow: ForwardingAdCallback = adCallbackDispatcher.createForwarder()

    // State of the banner slot
    internal val adState =
        MutableStateFlow<AdState>(if (isReloadAllowed()) BannerState.Loading else BannerState.Empty)

    internal val requestCount = AtomicInteger(0)

    /**
     * Starts true and is rewritten on each lifecycle event and on each render, so after any event
     * it is true only when the latest event is ON_RESUME.
     */
    internal val isResumed = AtomicBoolean(true)

    /**
     * Built on first use: a BannerAdConfig2 gets the high-floor loader with both units, and any
     * other config gets a single-unit loader.
     */
    val loader: BannerLoader by lazy {
        if (config is BannerAdConfig2) HighFloorBannerLoader(config.adUnitHighFloor, config.adUnitAllPrice, config.getBannerType(), config.getBannerSize())
        else SingleBannerLoader(config.adUnit, config.getBannerType(), config.getBannerSize())
    }

    val adCacheManager = PreloadManager.getInstance()

    private val adAlignment: RemoteConfig = RemoteConfig.TOP
    internal val gravity: Int = -1

    // Caching options for preloaded ads
    internal val cacheOption = PreloadOption()

    /**
     * Key for the shared preload cache. It starts as the config's ad unit id, which for
     * BannerAdConfig2 is the all-price unit.
     */
    var adUnitId: String = config.getAdUnitId()

    /**
     * Last successful ad, kept so that a container attached later can still show it; cancel clears
     * it.
     */
    internal var loadedAd: AdConfig? = null
    internal var shimmerLayout: ShimmerFrameLayout? = null

    internal var nativeContainer: FrameLayout? = null

    var isCacheEnabled: Boolean = false

    init {
        // Registers adFlow on the loader's manager, which also creates the lazy loader before any
        // load starts.
        loader.adManager.value.addCallback(adFlow)
        // A screen may hook adFlow into the preloaded slot under adUnitId; destroy unhooks it.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) adCacheManager.getEntry(adUnitId)?.loader?.removeCallback(adFlow)
        })
        // Internal listener that turns every load result into either a render or a fallback.
        adCallbackDispatcher.addCallback(object : AdCallback() {
            override fun onAdFailedToLoad(error: AdErrorWrapper?) = handleLoadFailure()

            override fun onAdLoaded(ad: AdConfig?) = handleAdLoaded(ad)
        })
        lifecycleEvents.onEach { event ->
            logMessage("event ${event.name}")
        }.launchIn(lifecycleOwner.lifecycleScope)
        // Any event other than ON_RESUME, such as ON_PAUSE or ON_STOP, sets this to false.
        lifecycleEvents.onEach { event ->
            isResumed.set(event == Lifecycle.Event.ON_RESUME)
        }.launchIn(lifecycleOwner.lifecycleScope)
        adState.onEach { state ->
            if (state == BannerState.Loading) {
                shimmerLayout?.visibility = View.VISIBLE
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
        adState.onEach { state ->
            logMessage("state $state")
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    // Shows the next preloaded ad if the cache has one or is filling up, else moves on
    private fun handleLoadFailure() {
        val entry = adCacheManager.getEntry(adUnitId)
        // Falls back to the cache only while it can still deliver: caching must be enabled, an
        // entry must exist, and the entry must be loading or hold a queued ad. Otherwise next()
        // retries or resets the slot.
        if (isCacheEnabled && entry != null && (entry.loading.get() || !entry.queue.isEmpty())) {
            lifecycleOwner.lifecycleScope.launch {
                // Reads the queue head. If the entry is still loading with an empty queue, nothing
                // is rendered here.
                val next = entry.queue.firstOrNull() as? AdConfig
                val container = nativeContainer
                if (next != null && container != null) {
                    renderAd(container, next, gravity)
                }
            }
        } else {
            next()
        }
    }

    internal fun handleAdLoaded(ad: AdConfig?) {
        if (ad != null) {
            loadedAd = ad
        }
        lifecycleOwner.lifecycleScope.launch {
            val container = nativeContainer
            // Without an attached container, the ad waits in loadedAd for attachNativeView.
            if (ad != null && container != null) {
                renderAd(container, ad, gravity)
            }
        }
    }

    internal suspend fun loadBanner(): LoadResult = loader.load(activity)

    /** Starts a fresh load; its result is shown unless the request was cancelled. */
    internal fun loadNext() {
        lifecycleOwner.lifecycleScope.launch { LoadBannerLambda(this@BannerAdController) }
    }

    /** Shows the next banner preloaded for this slot, or starts a fresh load when none is. */
    internal fun tryShowCached() {
        // With no cache entry for this unit, the call goes straight to a fresh load.
        val slot = adCacheManager.getEntry(adUnitId) ?: return loadNext()
        lifecycleOwner.lifecycleScope.launch { PollBannerAdLambda(slot, this@BannerAdController) }
    }

    /**
     * Disables reloading and drops the loaded ad.
     */
    fun cancel() {
        // Only turns an active request off; an inactive one stays as it is.
        requestActive.compareAndSet(true, false)
        loadedAd = null
        // Hiding runs on the lifecycle scope, whose main dispatcher touches the view, and it is
        // skipped once the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            nativeContainer?.visibility = View.GONE
        }
    }

    /**
     * Moves on after a failed load: schedules another load when reloading is allowed,
     * otherwise notifies listeners when offline or resets the state to empty.
     */
    fun next() {
        if (isReloadAllowed()) {
            // With reload allowed, the state marks a retry and a load starts at once; the returned
            // LoadResult is not read here.
            adState.update { RetryScheduledState }
            lifecycleOwner.lifecycleScope.launch {
                loadBanner()
            }
            return
        }
        // When offline, listeners get onNoInternet and adState is left unchanged.
        if (!isNetworkConnected()) {
            adCallbackDispatcher.dispatch { it.onNoInternet() }
            return
        }
        adState.update { BannerState.Empty }
    }

    fun requestAd(param: RequestReason) {
        logMessage("requestAds with param:${param::class.java.simpleName}")
        // The config and the controller must both allow a load. For example, with controller
        // reload off and caching on, a queued ad plus a RequestReasonRetry still starts a load,
        // while any other reason does not.
        if (config.isReloadAllowed()) {
            val canLoad = if (isReloadAllowed()) {
                true
            } else if (isCacheEnabled) {
                val next = adCacheManager.getEntry(adUnitId)?.let { entry ->
                    entry.queue.firstOrNull().also {
                        // The head is only logged and tested for null; this branch never shows it.
                        entry.logVerbose("GET => $it")
                        entry.logQueueSize()
                    }
                }
                next != null && param is RequestReasonRetry
            } else {
                false
            }
            if (canLoad) {
                lifecycleOwner.lifecycleScope.launch {
                    loadBanner()
                }
                return
            }
        }

        // Listeners are told they are offline even when a loaded ad remains. Offline with nothing
        // loaded cancels instead of resetting the state.
        if (isNetworkConnected().not()) {
            adCallbackDispatcher.dispatch { it.onNoInternet() }
        }

        if (isNetworkConnected().not() && loadedAd == null) {
            cancel()
            return
        }

        // Reached whenever no load starts and the slot is not cancelled.
        adState.update { BannerState.Empty }
    }

    /**
     * Attaches a native container to the controller for ad rendering.
     *
     * - A loaded ad is rendered only while the lifecycle is between CREATED and RESUMED.
     * - If reloading is not allowed, the container and its shimmer are hidden.
     */
    fun attachNativeView(nativeContentView: FrameLayout) {
        // Any failure during attach is swallowed, leaving whatever fields were already set.
        try {
            nativeContainer = nativeContentView
            shimmerLayout = nativeContentView.findViewById(R.id.shimmer_container_banner)
            val currentState = lifecycleOwner.lifecycle.currentState
            // The range excludes INITIALIZED and DESTROYED.
            if (currentState >= Lifecycle.State.CREATED && currentState <= Lifecycle.State.RESUMED) {
                // With reload off, the slot starts hidden, and a later render makes it visible
                // again.
                if (!isReloadAllowed()) {
                    nativeContentView.visibility = View.GONE
                    shimmerLayout?.visibility = View.GONE
                }
                val ad = loadedAd
                // Renders only when NativeAdController.canShowAds allows it and an ad has already
                // loaded.
                if (NativeAdController.canShowAds(activity) && ad != null) {
                    renderAd(nativeContentView, ad, gravity)
                }
            }
        } catch (e: Throwable) {
            return
        }
    }

    internal fun renderAd(nativeContentContainer: FrameLayout, ad: AdConfig, gravity: Int) {
        isResumed.set(lifecycleEvents.value == Lifecycle.Event.ON_RESUME)
        val adConfig = AdPopulateConfig(nativeContentContainer, gravity, adAlignment)
        // Networks other than Max and AdMob populate nothing, yet the container is still made
        // visible below.
        when (ad.network) {
            is MaxNetwork -> {
                MaxBannerAdapter.populate(adConfig, ad)
            }

            is AdmobNetwork -> {
                AdmobBannerAdapter.populate(adConfig, ad)
            }
        }
        // Through runOnUiThread, the container is shown and the shimmer hidden after populate.
        activity.runOnUiThread {
            nativeContainer?.visibility = View.VISIBLE
            shimmerLayout?.visibility = View.GONE
        }

        // when caching is enabled, preload the next ad once the queue is empty
        if (isCacheEnabled) {
            if (cacheOption.enable) {
                val entry = adCacheManager.getEntry(adUnitId)
                if (entry != null) {
                    if (entry.queue.toList().isEmpty()) {
                        adCacheManager.preload(adUnitId, activity, loader, cacheOption.count)
                    }
                } else {
                    adCacheManager.preload(adUnitId, activity, loader, cacheOption.count)
                }
            }
        }
    }
}
