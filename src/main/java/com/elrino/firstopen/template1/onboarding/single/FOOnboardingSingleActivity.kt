/*
 * Shows a paged onboarding screen that advances on a timer, with a native ad beneath the pages.
 * Three launch arguments are read lazily: UI config, ad config and the pager adapter. onCreate
 * sets up edge-to-edge drawing and insets, then updateUI checks the required views, binds the
 * adapter, restarts the view model's auto-scroll loop and wires the native ad. The timer's page
 * indexes and the ViewPager's own page changes both pass through the view model's pageState. The
 * loop is cancelled on pause and restarted on resume.
 */
package com.elrino.firstopen.template1.onboarding.single

import app.ads.helpers.addReloadOnImpression
import app.ads.helpers.applyDelayedReload
import app.ads.helpers.applyNativeAdBelow
import app.ads.helpers.applyReloadBelowInterstitial
import ads.nativeload.AdLoadCallback
import ads.nativeload.NativeLayoutMediation
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.template1.OnboardingSingleAdConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import app.backup.NativeAdBackupConfig
import ads.nativead.NativeAdController
import app.onboarding2.AutoScrollState
import app.onboarding2.OnboardingArgsProvider
import app.pager.OnboardingPagerAdapter
import app.reload.AdVisibility
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import firstopen.splash.SplashAdLauncher

/**
 * The class is open, but getLayoutRes, onCreate and updateUI are final, so subclasses can add
 * members but cannot replace these steps.
 */
open class FOOnboardingSingleActivity : CoreFirstOpenActivity() {

    val viewModel: FOOnboardingSingleViewModel by viewModels()
    /**
     * Each lazy value is cast from the provider's result, so an argument of another type fails
     * with ClassCastException on first access.
     */
    val uiConfig by lazy { OnboardingArgsProvider(this, 0).invoke() as FOTemplateUiConfig }
    private val adConfig by lazy { OnboardingArgsProvider(this, 1).invoke() as FOTemplateAdConfig }
    val pagerAdapter by lazy { OnboardingArgsProvider(this, 2).invoke() as OnboardingPagerAdapter }

    final override fun getLayoutRes(): Int {
        return uiConfig.config.layoutId
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 30 and above use WindowCompat to draw behind the system bars. Older versions use
        // FLAG_LAYOUT_NO_LIMITS. Both then make the status bar transparent.
        if (uiConfig.config.isEdgeToEdge()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }

            setStatusBarColor(
                color = ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
        }

        // The margin is rebuilt from scratch on each insets pass, so repeated passes do not add
        // up. If dpToPx(18F) gives 54 and the bottom bar inset is 144, the margin is 198. Layouts
        // without the button are skipped.
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            val systemBars = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            findViewById<TextView>(R.id.btnNextOnboarding)?.let {
                it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = dpToPx(18F) + systemBars.bottom
                }
            }
            return@setOnApplyWindowInsetsListener insets
        }
    }

    final override fun updateUI(savedInstanceState: Bundle?) {
        findViewById<ViewPager>(R.id.viewPagerOnboarding) ?: throw IllegalArgumentException(
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding_single.xml"
        )
        findViewById<FrameLayout>(R.id.nativeAdView) ?: throw IllegalArgumentException(
            "Require id nativeAdView as FrameLayout for activity_onboarding_single.xml"
        )

        findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_native)
            ?: throw IllegalArgumentException(
                "Require id shimmer_container_native as ShimmerFrameLayout for activity_onboarding_single.xml"
            )

        // Binding happens before the page count is read and before the TabLayout attaches, so both
        // see the adapter's pages.
        pagerAdapter.bind(findViewById(R.id.viewPagerOnboarding))

        // Restart auto scroll with the real number of pages
        val pageCount = pagerAdapter.pages.size
        // The old loop is cancelled first so two timers never emit together. The page count comes
        // from the adapter and the current index is kept.
        viewModel.autoScrollJob?.cancel()
        viewModel.autoScrollJob = null
        viewModel.pageState.update { AutoScrollState.copy(it, pageCount, it.percent, it.currentPageIndex, 0) }
        viewModel.startAutoScroll()

        // The tab indicator is optional, and only pages with this id get one.
        findViewById<TabLayout>(R.id.tabLayoutOnboarding)
            ?.setupWithViewPager(findViewById(R.id.viewPagerOnboarding))

        val adConfig = adConfig.onboardingAdConfig
        // This check also smart-casts the local adConfig, which shadows the property, so
        // onboarding1 is reachable below.
        if (adConfig !is OnboardingSingleAdConfig) {
            throw IllegalArgumentException("onboardingAdConfig found ${adConfig::class.java.simpleName} but expect is OnboardingSingleAdConfig")
        }

        adConfig.onboarding1.layoutId?.let {
            findViewById<FrameLayout>(R.id.nativeAdView).let { nativeAdContainer ->
                nativeAdContainer.removeAllViews()
                val shimmerView = LayoutInflater.from(
                    nativeAdContainer.context
                ).inflate(it, null)

                if (shimmerView !is ShimmerFrameLayout) {
                    throw IllegalArgumentException("FOOnboarding.Native.Onboarding1.shimmerId with id shimmer_container_native not is ShimmerFrameLayout")
                }

                shimmerView.id = com.ads.control.R.id.shimmer_container_native
                nativeAdContainer.addView(
                    shimmerView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        val builder = NativeAdBackupConfig(adConfig.onboarding1)

        // With a Meta layout id, the backup config's items become that single mediation layout.
        adConfig.onboarding1.nativeConfig.layoutIdForMeta?.let {
            builder.items = listOf(
                NativeLayoutMediation(
                    it
                )
            )
        }

        val nativeInstance = NativeAdController(
            context = this,
            lifecycleOwner = this,
            config = builder
        )

        nativeInstance.setPreloadKey("Onboarding1")
        // Falls back to INVISIBLE when onboarding1 is not Onboarding1 or has no adVisibility.
        nativeInstance.visibility =
            (adConfig.onboarding1 as? FOOnboarding.Native.Onboarding1)?.adVisibility ?: AdVisibility.INVISIBLE
        nativeInstance.applyDelayedReload()
        nativeInstance.applyNativeAdBelow()
        nativeInstance.applyReloadBelowInterstitial()
        nativeInstance.addReloadOnImpression()

        // The container and shimmer are bound before requestAds, so loading can show the shimmer
        // and then the ad in place.
        findViewById<FrameLayout>(R.id.nativeAdView).let { nativeAdContainer ->
            nativeInstance.bindNativeContentView(nativeAdContainer)
        }
        findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_native).let { shimmerContainer ->
            nativeInstance.bindShimmerLayout(shimmerContainer)
        }

        nativeInstance.requestAds(AdLoadCallback)

        val viewPager = findViewById<ViewPager>(R.id.viewPagerOnboarding)

        // events has no replay and no buffer. An index emitted while nothing collects is dropped;
        // otherwise the loop's emit waits for this collector.
        viewModel.events.onEach { page ->
            viewPager.setCurrentItem(page, true)
        }.launchIn(lifecycleScope)

        viewPager.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Each selection, from a swipe, the button or the timer, stores the position as
                // the current index while keeping percent.
                override fun onPageSelected(position: Int) {
                    viewModel.pageState.update {
                        AutoScrollState.copy(it, 0, it.percent, position, 2)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Any non-idle state counts, including settling after a programmatic smooth
                    // scroll, so the timer skips its tick then.
                    viewModel.isUserScrolling = state != ViewPager.SCROLL_STATE_IDLE
                }
            })
        }

        // This mirrors the stored index to the pager only while resumed and not finishing.
        // distinctUntilChanged drops repeats. The currentItem check skips the page that
        // onPageSelected just stored, so the two directions do not loop.
        viewModel.pageStateFlow
            .map { it.currentPageIndex }
            .distinctUntilChanged()
            .onEach { yield() }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .filter { !isFinishing }
            .onEach { page ->
                if (viewPager.currentItem != page) {
                    viewPager.setCurrentItem(page, true)
                }
            }
            .launchIn(lifecycleScope)

        lifecycleEventState.flowWithLifecycle(lifecycle).onEach { event ->
            when (event) {
                // Each resume starts a fresh loop, so the first advance waits a full timePerScreen
                // (5000 ms by default).
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.autoScrollJob?.cancel()
                    viewModel.startAutoScroll()
                }

                // Nulling the job after cancelling lets updateUI's restart and this branch agree
                // that no loop is running.
                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.autoScrollJob?.cancel()
                    viewModel.autoScrollJob = null
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)

        findViewById<TextView>(R.id.btnNextOnboarding)?.setOnClickListener {
            val pager = findViewById<ViewPager>(R.id.viewPagerOnboarding)
            // On the last page this asks for one past the end, which ViewPager clamps, so the
            // button does not wrap to the first page.
            pager.setCurrentItem(pager.currentItem + 1, true)
        }

        // The splash launcher runs last, after the pager and the ad are set up.
        SplashAdLauncher.lazyInstance.value.launchIfNeeded(this)
    }
}
