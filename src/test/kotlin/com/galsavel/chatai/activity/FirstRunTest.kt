package com.galsavel.chatai.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.FlowStatusListener
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingFragment2
import com.elrino.firstopen.R
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.language.FOLanguage1Activity
import com.elrino.firstopen.template1.language.FOLanguage2Activity
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import com.galsavel.chatai.utils.SharedPrefs
import com.google.android.gms.ads.nativead.NativeAdView
import com.galsavel.chatai.utils.Utils
import flow.AppFlow
import flowstatus.FlowStatus
import flowstatus.FlowStatus.VIEW_LANGUAGE_1
import flowstatus.FlowStatus.VIEW_LANGUAGE_2
import flowstatus.FlowStatus.VIEW_NATIVE_FULL_1
import flowstatus.FlowStatus.VIEW_NATIVE_FULL_2
import flowstatus.FlowStatus.VIEW_ONBOARDING_1
import flowstatus.FlowStatus.VIEW_ONBOARDING_2
import flowstatus.FlowStatus.VIEW_ONBOARDING_3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The first run, driven from the launcher as a user goes through it.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app = RuntimeEnvironment.getApplication()
    private val statuses = mutableListOf<FlowStatus>()

    private fun launcher(): Activity =
        start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)).also {
            // Listens beside the app's own flow-status listener, which SplashActivity sets.
            val appListener = AppFlow.flowStatusCallback
            AppFlow.flowStatusCallback = object : FlowStatusListener {
                override fun onFlowStatusFOListener(flowStatus: FlowStatus) {
                    statuses += flowStatus
                    appListener?.onFlowStatusFOListener(flowStatus)
                }
            }
        }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets time pass (the splash waits on background work) until the app opens its next screen. */
    private fun nextScreen(): Intent {
        repeat(40) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no screen opened")
    }

    private fun pickLanguage(activity: Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Goes through the onboarding as a user does: Next on a content page, a swipe on a full-screen ad. */
    private fun goThroughOnboarding(activity: FOOnboardingActivity): List<Any> {
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        val pages = mutableListOf<Any>()
        while (!activity.isFinishing) {
            val page = activity.getScreenManager().items[pager.currentItem].page
            // Each page shows its native ad from the ad stand-in.
            val slot = { page.requireView().findViewById<android.view.ViewGroup>(R.id.nativeAdView).getChildAt(0) }
            repeat(40) { if (slot() !is NativeAdView) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
            assertTrue(slot() is NativeAdView)
            when (page) {
                is OnboardingFragment2 -> {
                    pages += page.contentLazy.value
                    page.requireView().findViewById<View>(R.id.btnNextOnboarding).performClick()
                }
                is OnboardingFragment -> {
                    pages += page.nativeConfig
                    pager.currentItem = pager.currentItem + 1
                }
            }
        }
        return pages
    }

    @Test
    fun newUserPicksALanguageGoesThroughOnboardingAndLandsOnThePaywall() {
        launcher()
        val language1 = start(nextScreen())
        assertTrue(language1 is FOLanguage1Activity)
        pickLanguage(language1, 1)
        val language2 = start(nextScreen()) as FOLanguage2Activity
        language2.findViewById<View>(R.id.buttonLanguageNext).performClick()

        val onboarding = start(nextScreen()) as FOOnboardingActivity
        val pages = goThroughOnboarding(onboarding)
        val paywall = nextScreen()

        // The pages in the order the onboarding configures them, a full-screen ad after the first
        // and the second content page.
        assertEquals(
            listOf(
                FOOnboarding.Ui.Content.Onboarding1::class, FOOnboarding.Native.OnboardingFullScreen1::class,
                FOOnboarding.Ui.Content.Onboarding2::class, FOOnboarding.Native.OnboardingFullScreen2::class,
                FOOnboarding.Ui.Content.Onboarding3::class
            ),
            pages.map { it::class }
        )
        assertEquals(
            listOf(VIEW_LANGUAGE_1, VIEW_LANGUAGE_2, VIEW_ONBOARDING_1, VIEW_NATIVE_FULL_1, VIEW_ONBOARDING_2, VIEW_NATIVE_FULL_2, VIEW_ONBOARDING_3),
            statuses
        )
        // A new, unpaid user is sent to the paywall, and counts as returning from now on.
        assertEquals("com.galsavel.chatai.activity.PayWallActivity", paywall.component!!.className)
        assertEquals("SplashActivity", paywall.getStringExtra("from"))
        assertEquals(1, SharedPrefs.getOldUser(app))
        // The chosen language (the list's second) is the app's language, and the flow is done.
        assertEquals("vi", Utils.getLanguage(app))
        assertEquals("vi", AppFlow.prefs.getString(AppFlow.KEY_LANGUAGE_SELECTED, null))
        assertFalse(AppFlow.manager.shouldShowLanguage())
        assertFalse(AppFlow.manager.shouldShowOnboarding())
    }

    @Test
    fun returningUserSkipsWhatTheFlowHasDone() {
        // A language was picked on an earlier launch, and the first full-screen ad page is
        // switched off remotely: the launcher reopens the onboarding, without that page.
        AppFlow.prefs.edit().putBoolean(AppFlow.KEY_SHOW_LANGUAGE, false)
            .putString("fo_show_native_full_screen_1", "false").commit()
        launcher()
        val onboarding = start(nextScreen()) as FOOnboardingActivity
        assertEquals(
            listOf(
                FOOnboarding.Ui.Content.Onboarding1::class, FOOnboarding.Ui.Content.Onboarding2::class,
                FOOnboarding.Native.OnboardingFullScreen2::class, FOOnboarding.Ui.Content.Onboarding3::class
            ),
            goThroughOnboarding(onboarding).map { it::class }
        )
        assertEquals(listOf(VIEW_ONBOARDING_1, VIEW_ONBOARDING_2, VIEW_NATIVE_FULL_2, VIEW_ONBOARDING_3), statuses)
        assertEquals("com.galsavel.chatai.activity.PayWallActivity", nextScreen().component!!.className)

        // With the onboarding done too, the next launch goes straight on.
        statuses.clear()
        launcher()
        assertEquals("com.galsavel.chatai.activity.PayWallActivity", nextScreen().component!!.className)
        assertEquals(emptyList<FlowStatus>(), statuses)
    }
}
