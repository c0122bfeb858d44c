/*
 * Onboarding screen that turns lazily read UI and ad config into the pages shown in a view pager.
 * getScreens pairs each page's UI with its ad config in display order. It keeps only dismissible
 * pages, and keeps full-screen pages only when ads can be shown and no purchase is pending. Each
 * kept page is wrapped in a fragment plus an ad helper. onCreate may switch the window to
 * edge-to-edge drawing, and updateUI checks that the layout has the view pager before the
 * superclass update runs.
 */
package com.elrino.firstopen.template1.onboarding

import ads.nativead.NativeAdController
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.R
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.elrino.firstopen.template1.OnboardingUiConfig
import flow.AppFlow
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingFragment2
import app.onboarding.WindowInsetsListener
import app.purchase.BillingManager
import screen.NativeAdHelperInitializer

open class FOOnboardingActivity : FOCoreOnboardingActivity() {

    /**
     * Read on first use, so getLayoutRes, onCreate and getScreens all share one config instance.
     */
    val uiConfig by lazy {
        FOTemplateUiConfig.getOnboardingConfig(
            this
        )
    }
    private val adConfig by lazy {
        FOTemplateAdConfig.getOnboardingConfig(
            this
        )
    }

    override fun getLayoutRes(): Int {
        return uiConfig.config.layoutId
    }

    override fun nextScreen() {
        AppFlow.manager.openNextScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 30 and above uses WindowCompat to stop fitting system windows. Older versions fall
        // back to the deprecated no-limits flag, and both paths then make the status bar
        // transparent.
        if (uiConfig.config.isEdgeToEdge()) {
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            } else {
                @Suppress("DEPRECATION")
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        }
    }

    override fun getScreens(): ArrayList<NativeAdHelperInitializer> {
        // When this is false, every full-screen page is filtered out below.
        val isOnboardNew =
            NativeAdController.canShowAds(this) && !BillingManager.getInstance().hasPending
        val configAd = adConfig.onboardingAdConfig
        val coreUiConfigs = uiConfig.config
        // The page fields onboarding1 through onboarding3 are read only through
        // OnboardingUiConfig, so any other config type stops the screen with an exception.
        val configUi = if (coreUiConfigs is OnboardingUiConfig) {
            coreUiConfigs
        } else {
            throw IllegalArgumentException("Exception when onboardingUi found ${coreUiConfigs::class.java.simpleName} but expect is OnboardingUiConfig")
        }
        // The same type check applies to the ad config, which must be OnboardingAdConfig to supply
        // the matching page ad settings.
        val configScreens = if (configAd is OnboardingAdConfig) {
            configAd
        } else {
            throw IllegalArgumentException("Exception when onboardingAd found ${configAd::class.java.simpleName} but expect is  OnboardingAdConfig")
        }
        return ArrayList<NativeAdHelperInitializer>().apply {
            // Each page's UI paired with its native ad config, in display order
            listOf(
                configUi.onboarding1 to configScreens.onboarding1,
                configUi.onboardingFullScreen1 to configScreens.onboardingFullScreen1,
                configUi.onboarding2 to configScreens.onboarding2,
                configUi.onboardingFullScreen2 to configScreens.onboardingFullScreen2,
                configUi.onboarding3 to configScreens.onboarding3,
            ).filter {
                (it.first !is FOOnboarding.Ui.FullScreen || isOnboardNew)
                        && it.first.isDismissible
            }.forEach {
                // For example, with ads unavailable and every page dismissible, only onboarding1,
                // onboarding2 and onboarding3 remain, giving three Content-or-other pages. A UI of
                // any type other than Content or FullScreen adds no page.
                when (it.first) {
                    is FOOnboarding.Ui.Content -> {
                        val fragment = OnboardingFragment2()
                        // The page's UI and ad config are handed to the fragment through its
                        // arguments bundle under fixed keys.
                        fragment.arguments = bundleOf(
                            "ARG_ONBOARDING_UI" to it.first as FOOnboarding.Ui.Content,
                            "ARG_ONBOARDING_AD" to it.second
                        )
                        add(NativeAdHelperInitializer(fragment, createScreen(it.second)))
                    }

                    is FOOnboarding.Ui.FullScreen -> {
                        // Full-screen pages use OnboardingFragment, while content pages use
                        // OnboardingFragment2.
                        val fragment = OnboardingFragment()
                        fragment.arguments = bundleOf(
                            "ARG_ONBOARDING_UI" to it.first as FOOnboarding.Ui.FullScreen,
                            "ARG_ONBOARDING_AD" to it.second
                        )
                        add(NativeAdHelperInitializer(fragment, createScreen(it.second)))
                    }
                }
            }
        }
    }

    override fun getViewPager(): ViewPager = findViewById(R.id.viewPagerOnboarding)

    override fun updateUI(savedInstanceState: Bundle?) {
        // This fails early with a clear message if the layout lacks the pager, rather than letting
        // the superclass run without it.
        if (findViewById<View>(R.id.viewPagerOnboarding) == null)
            throw IllegalArgumentException("Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml")
        super.updateUI(savedInstanceState)
        // The insets listener is set after the superclass update, on the decor view, so it
        // receives the window's insets.
        window.decorView.setOnApplyWindowInsetsListener(
            WindowInsetsListener(this, 0)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
