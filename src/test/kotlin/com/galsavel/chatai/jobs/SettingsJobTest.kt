package com.galsavel.chatai.jobs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.activity.LanguageActivity
import com.galsavel.chatai.activity.SettingActivity
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** The settings screen, opened as the home tabs' settings button opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The screens this test opened, closed after it: AppCompat keeps every live screen to re-create on a night mode change. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> build(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    private fun settings(): SettingActivity = build(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()

    private fun idle(ms: Long = 500) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Taps the row and gives back the screen the app opens. */
    private fun tap(activity: Activity, id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return build(cls, intent).get()
    }

    /** The screen loads its back interstitial into the process-wide repository: drop it. */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        InterstitialAdRepository.AdType.values().forEach { InterstitialAdRepository.getInstance().remove(it) }
    }

    @Test
    fun rowsOpenWhatTheyName() {
        val screen = settings()
        // Privacy and terms show the pages packaged in the app's assets.
        for ((row, page) in listOf(R.id.privacy_rl to "privacy_policy.html", R.id.term_rl to "term_policy.html")) {
            val web = open(tap(screen, row)).findViewById<WebView>(R.id.webView)
            assertEquals("file:///android_asset/$page", shadowOf(web).lastLoadedUrl)
            assertTrue(app.assets.open(page).bufferedReader().readText().contains("<h1>"))
        }
        assertEquals("com.galsavel.chatai.activity.ReportUsActivity", tap(screen, R.id.report_rl).component!!.className)
        assertEquals("com.galsavel.chatai.activity.SetWidgetActivity", tap(screen, R.id.widget_rl).component!!.className)
        assertEquals("com.galsavel.chatai.activity.PayWallActivity", tap(screen, R.id.btnContinue).component!!.className)
        val share = tap(screen, R.id.share_rl)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        for (link in listOf(R.id.viewInstagram, R.id.viewX, R.id.viewLinkedin, R.id.btnGet)) {
            val view = tap(screen, link)
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("https", view.data!!.scheme)
        }

        // Notifications: not yet allowed, so the app's notification settings open; once allowed,
        // the dialog asks to lift battery optimisation, and OK opens that request.
        val notification = tap(screen, R.id.about_us_rl)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.action)
        assertEquals(app.packageName, notification.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.findViewById<View>(R.id.about_us_rl).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_clear).performClick()
        val battery = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        assertEquals("package:" + app.packageName, battery.dataString)

    }

    @Test
    fun ratingAndLanguage() {
        val screen = settings()
        // A low rating goes to the report form, a high one to the store listing.
        for ((star, opens) in listOf(R.id.star2 to "com.galsavel.chatai.activity.ReportUsActivity", R.id.star5 to "market://details?id=" + app.packageName)) {
            screen.findViewById<View>(R.id.rate_rl).performClick()
            idle()
            val sheet = screen.supportFragmentManager.findFragmentByTag("DialogRatingBottomSheetKt") as DialogFragment
            val view = sheet.dialog!!.findViewById<View>(R.id.custom_rating_bar)
            view.findViewById<View>(star).performClick()
            sheet.dialog!!.findViewById<View>(R.id.btn_send_report).performClick()
            idle()
            val started = shadowOf(app).nextStartedActivity ?: shadowOf(screen).nextStartedActivity
            assertEquals(opens, started.component?.className ?: started.dataString)
        }

        // Language: the picker opened from here, a language picked (after System Default and English), and the app switches to it,
        // tells the screens to re-create, and settings close.
        screen.findViewById<View>(R.id.general_rl_lang).performClick()
        val pickerIntent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("setting", pickerIntent.getStringExtra("from"))
        val picker = build(LanguageActivity::class.java, pickerIntent).get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        picker.findViewById<View>(R.id.buttonLanguageNext).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).resultCode, null)
        assertEquals("vi", Utils.getLanguage(app))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "language_changed" && it.`package` == app.packageName })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun nightModeAndRestore() {
        val controller = build(SettingActivity::class.java, Intent(app, SettingActivity::class.java))
        val screen = controller.get()
        // The switch turns the app dark: the choice is kept and the screen comes back in night mode, switched on.
        screen.findViewById<SwitchCompat>(R.id.toggleIcon).performClick()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SharedPrefs.getAppNightDayMode(app))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val again = controller.get()
        assertTrue(again !== screen)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(again.findViewById<SwitchCompat>(R.id.toggleIcon).isChecked)

        // Restore: with no store on this device the billing client's purchase query fails (after its
        // timeout), and the screen says so and lets the user try again.
        val restore = again.findViewById<View>(R.id.btnRestore)
        restore.performClick()
        assertTrue(!restore.isEnabled)
        repeat(100) { if (ShadowToast.getTextOfLatestToast() == null) { idle(2000); Thread.sleep(50) } }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Restore failed: "))
        assertTrue(restore.isEnabled)
        assertTrue(!BillingClientManager.getInstance().hasActiveSubscription())

        // The app, started again, comes up in the night mode kept.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val restarted = MyChatAi()
        ReflectionHelpers.callInstanceMethod<Any>(restarted, "attachBaseContext", ReflectionHelpers.ClassParameter.from(Context::class.java, app.baseContext))
        restarted.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
