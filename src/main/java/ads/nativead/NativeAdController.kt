/*
 * Drives one native ad slot through a lifecycle. requestAds either takes an ad preloaded under
 * adKey or loads one through the NativeAdLoader from createAdSource. applyLoadedAd then stores the
 * result in loadedAd and emits LoadedNativeAd. adState is the shared hub: collectors in the
 * lifecycle scope turn each state into content and shimmer visibility, so the views must be
 * supplied through bindNativeContentView and bindShimmerLayout before they can change.
 * lifecycleEvents drive timed retries and cancellation, while shouldReload and isReloadReady gate
 * loading, and outcomes reach listeners through adChannel, which setAdCallback feeds.
 */
package ads.nativead

import ads.mediation.MediationAdConfig
import ads.model.NativeAdWrapper
import ads.request.AdLoadRequest
import kotlinx.coroutines.flow.sample
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.dispatch.AdCallbackDispatcher
import app.factory.HighFloorAdLoader
import app.factory.NativeAdLoader
import app.factory.SingleAdLoader
import com.google.android.gms.ads.nativead.NativeAdView
import app.reload.AdVisibility
import app.reload.ReloadController
import ad.preload.PreloadManager2
import ads.AdCallback
import ads.AdsManager
import ads.nativeload.AdLoadCallback
import ads.nativeload.AdNetwork
import ads.nativeload.AdRequestTypeAlt
import ads.nativeload.AdState
import ads.nativeload.Idle
import ads.nativeload.Loading
import ads.nativeload.LoadedNativeAd
import ads.nativeload.LoadedNativeResult
import ads.nativeload.NotLoaded
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class NativeAdController(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    internal val config: AdLoadConfig
): ReloadController(context, lifecycleOwner, config) {
    /**
     * Null until bindShimmerLayout; every use in this class goes through a null check, so an
     * unbound view is just skipped.
     */
    internal var shimmerLayout: ShimmerFrameLayout ?= null
    internal var nativeContentView: FrameLayout? = null
    private var nativeAdView: NativeAdView? = null

    /** Told each time a loaded ad's view is put into the container. */
    var onUpdateNativeAdView: ((NativeAdView) -> Unit)? = null

    /**
     * Zero until the first load, so the first shouldReload sees a very large elapsed time and
     * counts as timed out.
     */
    internal var lastLoadTime = 0L
    /**
     * Set by applyLoadedAd; while non-null, Loading leaves the shimmer hidden so the current ad
     * stays on screen, and timed samples stop requesting.
     */
    internal var loadedAd: NativeAdWrapper? = null

    /**
     * Set by setPreloadKey and cleared when a load reaches the callback added in init; requestAds
     * only takes a preloaded ad while it is true.
     */
    internal var preloadRequested = false
    internal val adChannel = AdCallbackDispatcher()
    internal val preloadManager = PreloadManager2.getManager()
    /**
     * Starts NotLoaded; requestAds drops any call made while this is Loading.
     */
    internal val adState = MutableStateFlow<AdState>(NotLoaded)

    internal val requestCount = AtomicInteger(0)

    internal val preloadListener = adChannel.createForwarder()

    /**
     * Chooses how setViewVisibility hides a view, as GONE or INVISIBLE.
     */
    internal var  visibility = AdVisibility.GONE

    /**
     * Holds the NativeAdLoader that handleAdRequest loads through; created once per controller.
     */
    internal val lazyHolder = lazy {
        createAdSource()
    }

    init {
        PreloadManager2.getManager()
    }

    // Mediation configs are keyed by both of their ad unit ids
    internal var adKey = if(config is MediationAdConfig) {
        // The two ids are joined with no separator between them.
        config.highFloorAdUnit.adUnitId + config.allPriceAdUnit.adUnitId
    } else {
        config.adUnit.adUnitId
    }

    /**
     * Resets requestActive to false if it was true. shouldReload needs it true, so reloads
     * stay off until requestAds sets it again. Idle is written from the lifecycle scope, not
     * inline.
     */
    fun cancelRequest() {
        logMessage("cancel() called")
        requestActive.compareAndSet(true,false)
        lifecycleOwner.lifecycleScope.launch {
            adState.value = Idle
        }
    }

    init {
        // Registered under the key computed at construction. setPreloadKey adds the same listener
        // under a new key without removing it from this one; destroy removes it under every key
        // (from an observer of its own, as the lifecycle scope may be cancelled first).
        preloadManager.addCallback(adKey, preloadListener)
        // Reading lazyHolder here runs createAdSource during construction, so an override of it
        // runs before any subclass property is initialized.
        lazyHolder.value.adManager.value.addCallback(preloadListener)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                preloadManager.preloads.keys.forEach { preloadManager.removeCallback(it, preloadListener) }
            }
        })

        lifecycleEvents.onEach { event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancelRequest()
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        // sample passes on at most one lifecycle event per config.timeoutMs, and only if one
        // arrived in that window; a sampled event while resumed with no ad loaded starts a request
        // with AdRequestTypeAlt.NONE, so an empty slot keeps retrying.
        lifecycleEvents.sample(config.timeoutMs).onEach {
            if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                if (loadedAd == null) {
                    requestAds(AdRequestTypeAlt.NONE)
                }
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        // Each state is bound into the content and shimmer views.
        adState.onEach(NativeAdStateBinder(this)).launchIn(lifecycleOwner.lifecycleScope)

        adState.onEach {
            when (it) {
                is Loading -> {
                    // Shimmer shows only for a first load; on a reload the previous ad stays
                    // visible.
                    if (loadedAd == null) {
                        shimmerLayout?.let { shimmerFrameLayout ->
                            setViewVisibility(shimmerFrameLayout, true)
                        }
                    }
                }

                else -> {}
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        adState.onEach {
            if (it is LoadedNativeAd) {
                // Set to GONE directly rather than through setViewVisibility, so the visibility
                // setting does not apply to the shimmer here.
                shimmerLayout?.visibility = View.GONE
                nativeContentView?.let { it1 -> setViewVisibility(it1, true) }
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        // Each successful load clears preloadRequested and stamps lastLoadTime, which restarts the
        // timeoutMillis window in shouldReload.
        setAdCallback(object : AdCallback() {
            override fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
                super.onNativeAdLoaded(nativeAd)
                preloadRequested = false
                lastLoadTime = System.currentTimeMillis()
            }
        })
    }

    /**
     * Minimum gap between loads for shouldReload: a load at 10,000 ms blocks reloads until the
     * clock passes 13,000 ms.
     */
    private val timeoutMillis = 3000L

    /**
     * Later requestAds calls look up the preload under this key.
     */
    fun setPreloadKey(preloadKey: String) {
        preloadRequested = true
        adKey = preloadKey
        preloadManager.addCallback(preloadKey, preloadListener)
    }

    open fun requestAds(param: AdLoadRequest) {
        // A call made during a load is dropped, not queued.
        if (adState.value is Loading) {
            logMessage("Previous request not finish, cancel new request")
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            if(config.autoShow) {
                // Needs either a ready reload, or a preload under adKey that already holds an ad
                // together with an AdLoadCallback request; with autoShow off neither is checked
                // and only the network handling below runs.
                if (isReloadReady() || (preloadRequested && preloadManager.preloads[adKey]?.getAd() != null && param is AdLoadCallback)) {
                    logMessage("requestAds($param)")
                    // Arms requestActive, which shouldReload requires.
                    requestActive.compareAndSet(false, true)

                    when (param) {
                        is AdLoadCallback -> {
                            lifecycleOwner.lifecycleScope.launch {
                                // A null from pollOrAwaitAdNative, when no preload is active,
                                // leaves the state untouched.
                                pollOrAwaitAdNative()?.let { applyLoadedAd(this@NativeAdController, it) }
                            }
                        }

                        is AdRequestTypeAlt -> if (shouldReload()) {
                            // AdRequestTypeAlt takes the preload only once the preload holds
                            // an ad; otherwise it loads directly.
                            if (preloadRequested && preloadManager.preloads[adKey]?.getAd() != null) {
                                lifecycleOwner.lifecycleScope.launch {
                                    pollOrAwaitAdNative()?.let { applyLoadedAd(this@NativeAdController, it) }
                                }
                            } else NativeAdController.handleAdRequest(this@NativeAdController)
                        }
                    }

                    // Once a request is dispatched, the network handling below is skipped.
                    return@launch
                }
            }
            // Offline, listeners get onAdFailedToLoad with no error; offline with nothing loaded
            // also cancels the request, and in every other case the state goes back to Idle.
            if (!isNetworkConnected()) {
                adChannel.dispatch { callback ->
                    callback.onAdFailedToLoad(null)
                }
            }
            if (!isNetworkConnected() && loadedAd == null){
                cancelRequest()
            }
            else {
                adState.update { Idle }
            }
        }
    }

    fun setAdCallback(adCallback: AdCallback) {
        adChannel.addCallback(adCallback)
    }

    /**
     * true always gives VISIBLE; false hides the view as the visibility field says, so INVISIBLE
     * keeps the view's space in the layout and GONE releases it.
     */
    fun setViewVisibility(nativeAdView: View, state: Boolean) {
        nativeAdView.visibility = if (state) {
            View.VISIBLE
        } else {
            when(visibility) {
                AdVisibility.GONE -> View.GONE
                AdVisibility.INVISIBLE -> View.INVISIBLE
            }
        }
    }

    /**
     * Needs all four: not loading, more than timeoutMillis since the last load, reload allowed,
     * and requestActive set. Each failing condition goes to logReloadFailure.
     */
    fun shouldReload(): Boolean {
        val elapsedTimeSinceLastLoad = System.currentTimeMillis() - lastLoadTime
        // Example: a last load 2,000 ms ago gives 2000 > 3000, which is false, so the method
        // returns false and logs the elapsed time.
        val isTimedOut = elapsedTimeSinceLastLoad > timeoutMillis
        val reloadPermitted = isReloadAllowed()
        val isRequestActive = requestActive.get()
        val isCurrentlyLoading = adState.value is Loading

        val shouldTriggerResetAd = !isCurrentlyLoading && isTimedOut && reloadPermitted && isRequestActive
        if (!shouldTriggerResetAd) {
            logReloadFailure(!isCurrentlyLoading) { "currentlyLoading <$isCurrentlyLoading>" }
            logReloadFailure(isTimedOut) { "elapsedTimeSinceLastLoad $elapsedTimeSinceLastLoad < timeoutMillis $timeoutMillis" }
            logReloadFailure(reloadPermitted) { "reloadAllowed <$reloadPermitted>" }
            logReloadFailure(isRequestActive) { "requestActive <$isRequestActive>" }
        }

        return shouldTriggerResetAd
    }

    /**
     * A MediationAdConfig gets a two-unit loader built from its high-floor and all-price units and
     * its priority; any other config gets a single-unit loader with retryLimit.
     */
    open fun createAdSource(): NativeAdLoader {
        if (config is MediationAdConfig) {
            return HighFloorAdLoader(config.highFloorAdUnit, config.allPriceAdUnit, config.priority)
        }
        return SingleAdLoader(config.adUnit, config.retryLimit)
    }

    // Waits for the ad preloaded under the current key, if a preload is active for it
    open suspend fun pollOrAwaitAdNative(): LoadedNativeResult? {
        // Null when no preload is active for adKey or the poll yields null.
        return if(preloadManager.isPreloadActive(adKey)){
            val adResult = preloadManager.preloads[adKey]?.waitAndPollAd()
            adResult?.let {
                logMessage("pollOrAwaitAdNative")
                it
            }
        } else null
    }

    /**
     * runCatching discards any exception thrown while binding.
     */
    fun bindNativeContentView(nativeAdContentView: FrameLayout) {
        runCatching {
            nativeContentView = nativeAdContentView
            // Visibility is only set between CREATED and RESUMED; the content shows when a reload
            // is ready or an ad is already loaded.
            if (lifecycleOwner.lifecycle.currentState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
                setViewVisibility(nativeAdContentView, (isReloadReady() || loadedAd != null))
            }
        }
    }

    fun bindShimmerLayout(shimmerLayout: ShimmerFrameLayout) {
        runCatching {
            this.shimmerLayout = shimmerLayout
            if (lifecycleOwner.lifecycle.currentState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
                // The shimmer shows only when a load can start and no ad has been loaded yet.
                setViewVisibility(shimmerLayout, (isReloadReady() && loadedAd == null))
            }
            // An ad loaded before these views were bound (a page made after its ad) is shown in them.
            if (loadedAd != null && nativeContentView != null) {
                lifecycleOwner.lifecycleScope.launch { NativeAdStateBinder(this@NativeAdController).invoke(adState.value) }
            }
        }
    }

    companion object {
        private const val CONDITION_RELOAD_FAIL = "CONDITION_RELOAD_FAIL"

        /** Ads load and show only while the device is online; a failed read counts as offline. */
        fun canShowAds(context: Context): Boolean = runCatching {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
        }.getOrDefault(false)
        /**
         * Priority rule: when items is non-empty and the ad's network is FACEBOOK, it is the first
         * item's layoutId; in every other case it is config.retryLimit. loadedAd is set at once,
         * while the state emit waits for the lifecycle scope.
         */
        internal fun applyLoadedAd(controller: NativeAdController, loadedResult: LoadedNativeResult) {
            val nativeAdWrapper = loadedResult.nativeAd
            val nativeAd = nativeAdWrapper.nativeAd
            val items = controller.config.items
            val priority = if (items.isNotEmpty() && nativeAd != null) {
                val adNetwork = AdNetwork.fromNativeAd(nativeAd)
                val adUnit = items.firstOrNull { adNetwork == AdNetwork.FACEBOOK }
                adUnit?.layoutId ?: controller.config.retryLimit
            } else {
                controller.config.retryLimit
            }
            nativeAdWrapper.priority = priority
            controller.loadedAd = nativeAdWrapper
            controller.lifecycleOwner.lifecycleScope.launch {
                controller.adState.emit(LoadedNativeAd(loadedResult))
            }
        }
        /**
         * When ready, the state goes to Loading and the load starts, and any result other than
         * LoadedNativeResult resets the state to Idle; when not ready and offline, listeners get
         * onAdFailedToLoad(null) and the state is left as it is; otherwise the state goes to Idle.
         */
        internal fun handleAdRequest(controller: NativeAdController) {
            if (controller.isReloadReady() ) {
                controller.adState.update { Loading }
                controller.lifecycleOwner.lifecycleScope.launch {
                    val adResult = controller.lazyHolder.value.loadAd(controller.context)
                    if (adResult is LoadedNativeResult) {
                        applyLoadedAd(controller, adResult)
                    } else {
                        controller.adState.update { Idle }
                    }
                }
            } else if (!controller.isNetworkConnected()) {
                controller.adChannel.dispatch { callback ->
                    callback.onAdFailedToLoad(null)
                }
            } else {
                controller.adState.update { Idle }
            }
        }

        /**
         * reason is only evaluated when condition is false, so passing checks never build a
         * message.
         */
        fun logReloadFailure(condition: Boolean, reason: () -> String) {
            if (!condition) {
                val failMessage = "Reload not execute because ${reason()}"
                if (AdsManager.getInstance().isTesterMode) {
                    CONDITION_RELOAD_FAIL.uppercase(Locale.ROOT)
                }
            }
        }
    }
}
