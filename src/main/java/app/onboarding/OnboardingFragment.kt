/*
 * Shows an onboarding page whose layout and native ad settings come from fragment arguments, and
 * reveals its content only after a delay. The load functions set loadJob and emit triggerFlow,
 * which this fragment collects to start the job; the job later sets visibleState, whose collector
 * shows or hides contentView. initNativeAd preloads this page's ad and sometimes the next page's,
 * then registers adCallback with the ad controller and PreloadManager2; releaseNativeAd removes it
 * from both. Lifecycle callbacks log screen-view and completion events for each full-screen
 * variant.
 */
package app.onboarding

import ad.preload.PreloadManager2
import ads.nativead.AdEventListener
import ads.nativead.NativeAdController
import app.session.AdUnitResolver
import registry.Analytics
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import flowstatus.FlowStatus
import fragments.NativeAdFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import onboardingpage.NativeAdPage
import settings.AdSettings
import remoteconfig.SkipPreloadKey
import flow.AppFlow

class OnboardingFragment : NativeAdFragment() {
    /**
     * While this is null, visibility changes from visibleState are dropped rather than applied
     * later.
     */
    var contentView: View? = null

    /**
     * Holds the delayed reveal job; the load functions cancel or check it, and startJobCoroutine
     * starts it.
     */
    var loadJob: Job? = null

    /**
     * Throws on first access if the ARG_ONBOARDING_UI argument is missing; it also decides
     * layoutId and which analytics events fire.
     */
    private val fullScreenConfig: FOOnboarding.Ui.FullScreen by lazy {
        requireNotNull(requireArguments().getParcelable<FOOnboarding.Ui.FullScreen>("ARG_ONBOARDING_UI"))
    }

    override val nativeConfig: FOOnboarding.Native by lazy {
        requireNotNull(requireArguments().getParcelable<FOOnboarding.Native>("ARG_ONBOARDING_AD"))
    }

    /**
     * Has no replay or buffer, so an emit with no active collector is dropped and otherwise waits
     * until the observeAdTrigger collector takes it.
     */
    val triggerFlow = MutableSharedFlow<Unit>()

    /**
     * Starts false, so collecting it in onViewCreated hides contentView at once until a delay job
     * sets it true.
     */
    val visibleState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    /**
     * Kept as one instance so the listener registered in initNativeAd is the same one removed in
     * releaseNativeAd.
     */
    val adCallback = AdEventListener(this, 3)

    override fun reloadAd() {
        loadAd()
    }

    override val layoutId: Int
        get() = fullScreenConfig.layoutId

    override fun initNativeAd() {
        // Reading nativeConfig forces its lazy value, so a missing ARG_ONBOARDING_AD argument
        // throws before any preload.
        nativeConfig.toString()
        if (!AdSettings.remoteConfig.getBoolean(SkipPreloadKey)) {
            // Preload the ad of this page and, for triple ad units, the one of the next page
            val slot = this.takeIf { preloadQueue != null }
            if (slot != null) {
                preloadAd(slot, true)
                val nextSlot = preloadQueue?.getNextChild(slot)
                if (nextSlot != null) {
                    // The next page is preloaded, as a non-current slot, only when its ad unit
                    // resolves to a triple ad unit id.
                    if (AdUnitResolver.resolveAdUnitId(nextSlot.nativeAd()) is AdUnitId.AdUnitIdTriple) {
                        preloadAd(nextSlot, false)
                    }
                }
            }
        }
        super.initNativeAd()
        // If nativeAdHelper is null no callback is registered, and releaseNativeAd then has
        // nothing to remove.
        nativeAdHelper?.let { helper ->
            helper.setAdCallback(adCallback)
            PreloadManager2.getManager().addCallback(helper.adKey, adCallback)
        }
    }

    override fun releaseNativeAd() {
        super.releaseNativeAd()
        nativeAdHelper?.let { helper ->
            helper.adChannel.removeCallback(adCallback)
            PreloadManager2.getManager().removeCallback(helper.adKey, adCallback)
        }
    }

    override fun observeAdTrigger() {
        // Collected in the fragment's lifecycleScope, not the view's, so triggers keep starting
        // loadJob while the view is recreated.
        triggerFlow.onEach { startJobCoroutine(this) }.launchIn(lifecycleScope)
    }

    override fun setupNativeAdHelper(nativeAdHelper: NativeAdController) {
        nativeAdHelper.onUpdateNativeAdView = NativeAdViewUpdater(this)
    }

    /**
     * When the slot's controller has no ad, the current page loads it at once and other pages
     * preload it. A loaded ad is reloaded only if shouldReload allows, and a slot without a
     * controller is skipped.
     */
    fun preloadAd(slot: NativeAdPage.AdSlot, isCurrent: Boolean) {
        val helper = preloadQueue?.getNativeAdController(slot)
        if (helper != null) {
            if (helper.loadedAd == null) {
                if (isCurrent) {
                    AdLoader.loadNativeAd(PreloadManager2.getManager(), requireActivity(), slot.nativeAd())
                } else {
                    AdLoader.preloadNativeAd(PreloadManager2.getManager(), requireActivity(), slot.nativeAd())
                }
            } else if (helper.shouldReload()) {
                AdLoader.loadNativeAd(PreloadManager2.getManager(), requireActivity(), slot.nativeAd())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both checks run before super.onViewCreated and throw IllegalArgumentException with the
        // given message if the layout lacks the view.
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        require(view.findViewById<View?>(com.ads.control.R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        when (val activity = activity) {
            is FOOnboardingActivity -> {
                // A failure while reading the edge-to-edge flag counts as false and leaves the
                // padding unchanged.
                if (runCatching { activity.uiConfig.config.isEdgeToEdge() }.getOrDefault(false)) {
                    // Move the ad below the status bar
                    val nativeAdView = view.findViewById<FrameLayout>(R.id.nativeAdView)
                    // Missing insets give 0, so a top padding of 8 px with a 24 px status bar
                    // becomes 32 px.
                    val top = ViewCompat.getRootWindowInsets(view)
                        ?.getInsets(WindowInsetsCompat.Type.statusBars())
                        ?.top ?: 0
                    nativeAdView.setPadding(
                        nativeAdView.paddingLeft,
                        nativeAdView.paddingTop + top,
                        nativeAdView.paddingRight,
                        nativeAdView.paddingBottom,
                    )
                }
            }
        }
        // Tied to the view lifecycle, so visibility updates stop once the view is destroyed.
        visibleState.onEach { visibilityCoroutine(it, this) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // Only the two full-screen variants log a completion event, and any other value logs
        // nothing.
        when (fullScreenConfig) {
            is FOOnboarding.Ui.FullScreen.OnboardingFullScreen1 -> Analytics.logEvent("native_ob_1_scr_complete")
            is FOOnboarding.Ui.FullScreen.OnboardingFullScreen2 -> Analytics.logEvent("native_ob_2_scr_complete")
        }
        fullScreenConfig.toString()
    }

    override fun onResume() {
        super.onResume()
        fullScreenConfig.toString()
        // Uses the same variant split as onPause and also reports a flow status when a callback is
        // set.
        when (fullScreenConfig) {
            is FOOnboarding.Ui.FullScreen.OnboardingFullScreen1 -> {
                AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_NATIVE_FULL_1)
                Analytics.logEvent("native_ob_1_scr_view")
            }

            is FOOnboarding.Ui.FullScreen.OnboardingFullScreen2 -> {
                Analytics.logEvent("native_ob_2_scr_view")
                AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_NATIVE_FULL_2)
            }
        }
    }
}
