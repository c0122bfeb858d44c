package firstopen.language.flow

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.onboarding2.ModelCollectLambda
import app.onboarding2.OnboardingFragment as OnboardingFragmentV2
import com.elrino.firstopen.R
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleViewModel
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.FacebookButtonBase
import com.facebook.a0_2
import com.facebook.appevents.l_2
import com.facebook.internal.z0
import com.google.android.material.datepicker.MaterialDatePicker
import com.galsavel.chatai.dialog.DialogVideoPlayer
import crashshield.CrashShield
import kotlinx.coroutines.launch
import registry.Analytics
import ui.ShieldedView

/**
 * The targets 3 to 10 of OnboardingClickListener, moved here unchanged: the single-activity
 * onboarding (3, 4), whose screens are not in the build yet, and library internals whose types
 * this build does not have.
 */
internal fun onOtherClick(activity: Any, target: Int, clickedView: View?) {
        when (target) {
            3 -> {
                val singleActivity = activity as FOOnboardingSingleActivity
                // A missing pager only skips the event. The view model work is still launched.
                val pager = singleActivity.findViewById<ViewPager>(R.id.viewPagerOnboarding)
                if (pager != null) {
                    // currentItem is zero-based, so the first page (index 0) logs
                    // onboarding_1_next.
                    Analytics.logEvent("onboarding_" + (pager.currentItem + 1) + "_next")
                }
                val model = singleActivity.p()
                model.viewModelScope.launch(block = ModelCollectLambda(model))
            }
            4 -> {
                val fragment = activity as OnboardingFragmentV2
                // page is logged as it stands, without the +1 used for target 3.
                val page = fragment.currentPage.value as Int?
                if (page != null) {
                    Analytics.logEvent("onboarding_" + page + "_next")
                }
                // Reading viewModelLazy.value creates the view model if it does not exist yet.
                val model = fragment.viewModelLazy.value as FOOnboardingSingleViewModel
                model.viewModelScope.launch(block = ModelCollectLambda(model))
            }
            5 -> {
                val clickTarget = activity as ShieldedView
                // Once CrashShield marks ShieldedView as crashing, clicks are ignored. Errors are
                // reported instead of being thrown.
                if (!CrashShield.isObjectCrashing(ShieldedView::class.java)) {
                    try {
                        clickTarget.handleClick()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ShieldedView::class.java, e)
                    }
                }
            }
            6 -> {
                MaxNativeAdView.b(activity as MaxNativeAd, clickedView)
            }
            7 -> {
                val base = activity as FacebookButtonBase
                // The class-level guard covers the whole click, and the instance guard covers only
                // event logging. A logging failure still lets the listener run.
                if (!CrashShield.isObjectCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = base.context
                        if (!CrashShield.isObjectCrashing(base)) {
                            try {
                                val logger = l_2(context, null)
                                val eventName = base.b
                                if (a0_2.c()) {
                                    logger.g(null, eventName)
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(base, e)
                            }
                        }
                        // The external listener takes precedence over the internal one.
                        val externalListener = base.d
                        if (externalListener != null) {
                            externalListener.onClick(clickedView)
                        } else {
                            base.c?.onClick(clickedView)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(FacebookButtonBase::class.java, e)
                    }
                }
            }
            8 -> {
                (activity as z0).cancel()
            }
            9 -> {
                MaterialDatePicker.d(activity as MaterialDatePicker<*>, clickedView)
            }
            10 -> {
                DialogVideoPlayer.ExoPlayerVideoPlayer.onViewClicked(
                    activity as DialogVideoPlayer.ExoPlayerVideoPlayer,
                    clickedView
                )
            }
        }
}
