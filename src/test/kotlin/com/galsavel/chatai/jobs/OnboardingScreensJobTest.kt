/*
 * Walks one test through the app's onboarding activities in order: Onboarding2, Onboarding3,
 * Onboarding4, Welcome, the old-user popup and the question screen. start builds each activity
 * from the class named in its intent, so intents caught by started() can be opened as they are.
 * started() polls for the next launched intent and returns null when none comes, which lets the
 * test check that a tap opened nothing. rows lays out a RecyclerView so its view holders exist.
 * Shared state, such as the onboarding step in SharedPrefs and whether the new-user popup has been
 * shown, carries from one screen to the next, so the order of steps matters.
 */
package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.activity.Onboarding2Activity
import com.galsavel.chatai.activity.Onboarding4Activity
import com.galsavel.chatai.activity.PopupOldUserActivity
import com.galsavel.chatai.activity.WelcomeActivity
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.BuildConfig
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * The app's own onboarding screens (the first run goes through the first-open library's,
 * so nothing in the launcher's path opens these): each opens and advances as its code says.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The class comes from the intent's component, so the intent must name one or !! throws. The
     * same intent, extras included, is passed to the built activity.
     */
    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Up to 20 rounds of 100 ms, about 2 s of looper time. Each round returns the first intent
     * started; null means nothing was opened in that time.
     */
    private fun started(): Intent? {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun rows(list: RecyclerView): List<View> {
        // Without a measure and layout pass the RecyclerView creates no view holders. The
        // 1920-pixel height must fit every item, or the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Item views are returned in adapter order, so index 1 is the second item.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun screensOpenAndAdvance() {
        // Onboarding 2: Next goes on only once an interest is picked.
        val ob2 = start<Onboarding2Activity>(Intent(app, Onboarding2Activity::class.java).putExtra("isBack", false))
        // With isBack false, the Back button is hidden.
        assertEquals(View.GONE, ob2.findViewById<View>(AppResources.id.btnBack).visibility)
        val next = ob2.findViewById<TextView>(AppResources.id.btnNext)
        next.performClick()
        // Next without a chosen interest starts nothing, which started() reports as null.
        assertNull(started())
        val cards = rows(ob2.findViewById(AppResources.id.rvList))
        // The card titles must match BuildConfig.listOnboarding2 item for item, in the same order.
        assertEquals(BuildConfig.listOnboarding2.map { app.getString(it.title) },
            cards.map { it.findViewById<TextView>(AppResources.id.txtFeature).text.toString() })
        cards[1].performClick()
        // Choosing the second card enables Next.
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals("com.galsavel.chatai.activity.Onboarding3Activity", started()!!.component!!.className)
        // Moving on from this screen records onboarding step 2.
        assertEquals(2, SharedPrefs.getOnboardStep(app))
        cards[1].performClick()
        // Tapping the chosen card again clears the choice and disables Next once more.
        assertFalse(next.isEnabled)

        // Onboarding 3: three video pages, each moving on to the next when its video ends.
        val ob3 = start<Activity>(Intent().setClassName(app, "com.galsavel.chatai.activity.Onboarding3Activity"))
        val pager = ob3.findViewById<ViewPager2>(AppResources.id.viewPagerOnboarding)
        assertEquals(3, pager.adapter!!.itemCount)
        // Up to 100 rounds of 200 ms, each run only while the pager is before its last page. The
        // loop waits for the videos of pages 0 and 1 to end, and rounds after that do nothing.
        repeat(100) { if (pager.currentItem < 2) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        assertEquals(2, pager.currentItem)

        // Onboarding 4 plays the intro video; Skip ends the onboarding at the new-user popup once,
        // at home after it has shown.
        val ob4 = start<Onboarding4Activity>(Intent(app, Onboarding4Activity::class.java))
        // The intro player has a media item as soon as the screen is set up.
        assertTrue(ob4.findViewById<PlayerView>(AppResources.id.player_view_loop).player!!.currentMediaItem != null)
        ob4.findViewById<View>(AppResources.id.btnSkip).performClick()
        val popup = started()!!
        assertEquals("com.galsavel.chatai.activity.PopupNewUserActivity", popup.component!!.className)
        // Skip records onboarding step 4.
        assertEquals(4, SharedPrefs.getOnboardStep(app))
        val newUser = start<Activity>(popup)
        // Opening the new-user popup marks it as shown, which changes where the next Skip leads.
        assertTrue(SharedPrefs.isShowPopupNewUser(app))
        // Close goes home past the skip interstitial.
        newUser.findViewById<View>(AppResources.id.btnClose).performClick()
        assertEquals("com.galsavel.chatai.activity.MainActivity", started()!!.component!!.className)
        // With the popup already shown, a second Skip goes straight to MainActivity.
        start<Onboarding4Activity>(Intent(app, Onboarding4Activity::class.java)).findViewById<View>(AppResources.id.btnSkip).performClick()
        assertEquals("com.galsavel.chatai.activity.MainActivity", started()!!.component!!.className)

        // Welcome: asking the AI marks the onboarding run and opens the new-user popup.
        val welcome = start<WelcomeActivity>(Intent(app, WelcomeActivity::class.java))
        // There is one row per entry in the welcome_text array.
        assertEquals(app.resources.getStringArray(AppResources.array.welcome_text).size, rows(welcome.findViewById(AppResources.id.rvList)).size)
        welcome.findViewById<View>(AppResources.id.askAiNowTextView).performClick()
        assertEquals("com.galsavel.chatai.activity.PopupNewUserActivity", started()!!.component!!.className)
        // The welcome screen finishes itself after opening the popup.
        assertTrue(welcome.isFinishing)

        // The old-user popup's Close goes home too.
        val oldUser = start<PopupOldUserActivity>(Intent(app, PopupOldUserActivity::class.java))
        oldUser.findViewById<View>(AppResources.id.btnClose).performClick()
        assertEquals("com.galsavel.chatai.activity.MainActivity", started()!!.component!!.className)

        // The question screen fills its progress bar to 65%.
        val question = Robolectric.buildActivity(com.galsavel.chatai.activity.OBQuestionActivity::class.java).setup().visible().get()
        val background = question.findViewById<View>(AppResources.id.progressBackground)
        // visible() in the build gives the views a real size; idling runs whatever was posted to
        // size the fill.
        ShadowLooper.idleMainLooper()
        // The fill width is 65% of the background, truncated: a 1000-pixel background gives 650.
        assertEquals((background.width * 0.65).toInt(), question.findViewById<View>(AppResources.id.progressFill).layoutParams.width)
    }
}
