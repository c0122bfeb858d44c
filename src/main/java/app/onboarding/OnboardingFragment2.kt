/*
 * Shows one onboarding page whose UI content and native ad settings are read from the fragment
 * arguments. When the page becomes visible, it logs which page it is, sends the matching flow
 * status, and starts loading native ads for itself and possibly the next slot. onViewCreated
 * checks that the required views exist and can swap in a shimmer placeholder before the base class
 * runs. Both lazies read the arguments, so the arguments must be set before layoutId or
 * nativeAdData is first read.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ad.preload.PreloadManager2
import app.base.OnboardingBaseFragment
import flow.AppFlow
import app.session.AdUnitResolver
import settings.AdSettings
import config.FlowKeys
import flowstatus.FlowStatus
import com.ads.control.R as NativeR
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOOnboarding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import firstopen.language.flow.OnboardingClickListener
import firstopen.splash.SplashAdLauncher
import registry.Analytics
import java.util.Objects
import onboardingpage.NativeAdPage

open class OnboardingFragment2 : OnboardingBaseFragment() {

    /**
     * Throws on first access if the ARG_ONBOARDING_UI argument is absent, so a fragment created
     * without it fails as soon as the base class reads layoutId.
     */
    val contentLazy = lazy {
        requireNotNull(requireArguments().getParcelable<FOOnboarding.Ui.Content>("ARG_ONBOARDING_UI"))
    }
    /**
     * Throws the same way when ARG_ONBOARDING_AD is absent.
     */
    val nativeLazy = lazy {
        requireNotNull(requireArguments().getParcelable<FOOnboarding.Native>("ARG_ONBOARDING_AD"))
    }

    /**
     * Reading layoutId forces contentLazy, so the arguments must be set before the base class asks
     * for the layout.
     */
    final override val layoutId: Int
        get() = contentLazy.value.layoutId

    final override val nativeAdData: FOOnboarding.Native
        get() = nativeLazy.value

    final override fun onScreenVisible() {
        // Resolves the content before the guarded block
        Objects.toString(contentLazy.value)
        // Any exception from logging or ad loading is printed, sent to Crashlytics, and handled by
        // continuing the app flow from the host activity. In that case super.onScreenVisible is
        // skipped.
        try {
            when (contentLazy.value) {
                is FOOnboarding.Ui.Content.Onboarding1 -> {
                    Analytics.logEvent("onboarding_1_view")
                    AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_ONBOARDING_1)
                }

                is FOOnboarding.Ui.Content.Onboarding2 -> {
                    AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_ONBOARDING_2)
                    Analytics.logEvent("onboarding_2_view")
                }

                is FOOnboarding.Ui.Content.Onboarding3 -> {
                    AppFlow.flowStatusCallback?.onFlowStatusFOListener(FlowStatus.VIEW_ONBOARDING_3)
                    Analytics.logEvent("onboarding_3_view")
                }

                is FOOnboarding.Ui.Content.OnboardingSingle -> {
                }
            }
            loadAdsIfNeeded()
            super.onScreenVisible()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            AppFlow.continueFlow(requireActivity(), requireActivity().intent)
        }
    }

    final override fun bindButtons() {
        requireView().findViewById<View>(R.id.btnNextOnboarding).setOnClickListener(
            OnboardingClickListener(this, 2)
        )
    }

    fun loadAdsIfNeeded() {
        // Only the third page asks the splash ad launcher to launch. The activity null check skips
        // this if the fragment is no longer attached.
        if (contentLazy.value is FOOnboarding.Ui.Content.Onboarding3) {
            activity?.let {
                SplashAdLauncher.lazyInstance.value.launchIfNeeded(it)
            }
        }
        // With SKIP_ADS set in AdSettings.store, neither this slot nor the next one requests an
        // ad.
        if (!AdSettings.store.getBoolean(FlowKeys.SKIP_ADS)) {
            this.let {
                // The fragment itself is passed as the ad slot and gets a full native load. The
                // next child from slotManager is only preloaded, and only when its ad unit
                // resolves to an AdUnitIdTriple.
                showAd(it, isNative = true)
                slotManager?.getNextChild(it)?.let { next ->
                    val adid = next.nativeAd()
                    when (AdUnitResolver.resolveAdUnitId(adid)) {
                        is AdUnitId.AdUnitIdTriple -> showAd(next, isNative = false)
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when slotManager or the slot's controller is null. With no ad loaded yet,
     * isNative chooses between loading and preloading. With an ad already loaded, it reloads
     * through loadNativeAd only when shouldReload is true, whatever isNative is.
     */
    fun showAd(slot: NativeAdPage.AdSlot, isNative: Boolean) {
        slotManager?.getNativeAdController(slot)?.let { holder ->
            val preloader = PreloadManager2.getManager()
            if (holder.loadedAd == null) {
                if (isNative) {
                    AdLoader.loadNativeAd(
                        preloader, requireActivity(), slot.nativeAd()
                    )
                } else {
                    AdLoader.preloadNativeAd(
                        preloader, requireActivity(), slot.nativeAd()
                    )
                }
            } else if (holder.shouldReload()) {
                AdLoader.loadNativeAd(
                    preloader, requireActivity(), slot.nativeAd()
                )
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails fast with a message naming the missing view, so a layout without these ids breaks
        // here rather than later in the base class.
        requireNotNull(view.findViewById<FrameLayout>(R.id.nativeAdView)) { "Require id nativeAdView as FrameLayout for fragment_onboarding.xml" }
        requireNotNull(view.findViewById<View>(NativeR.id.shimmer_container_native)) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml" }
        requireNotNull(view.findViewById<View>(R.id.btnNextOnboarding)) { "Require id buttonNextOnboarding as View for fragment_onboarding.xml" }
        // When a native layout id is given, the container is emptied and refilled with that
        // layout. The layout's root must be a ShimmerFrameLayout, otherwise an
        // IllegalArgumentException is thrown. The new root takes the shimmer_container_native id
        // so lookups by that id find it. It is inflated with a null parent, so its size comes from
        // the addView call.
        nativeAdData.layoutId?.let { resId ->
            view.findViewById<FrameLayout>(R.id.nativeAdView).apply {
                removeAllViews()
                LayoutInflater.from(context).inflate(
                    resId,
                    null
                ).also { inflaterView ->
                    if (inflaterView is ShimmerFrameLayout) {
                        inflaterView.id = NativeR.id.shimmer_container_native
                        addView(inflaterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    } else {
                        throw IllegalArgumentException("FOTemplate1Config.OnboardingConfig.IOnboardingData.OnboardingContent.shimmerId with id shimmer_container_native not is ShimmerFrameLayout")
                    }
                }
            }
        }
        // Called after the swap so the base class sees the replaced shimmer view.
        super.onViewCreated(view, savedInstanceState)
    }
}
