package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.activity.ReasonActivity
import com.galsavel.chatai.activity.ReportUsActivity
import com.galsavel.chatai.activity.ThankyouActivity
import com.galsavel.chatai.activity.UninstallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The uninstall flow: the reasons, the reason form and the thank-you screen, from the
 * launcher's uninstall shortcut.
 */
@RunWith(RobolectricTestRunner::class)
class UninstallJobTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun started(): Intent? {
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun reasonsTheFormAndTheThankYouScreen() {
        val uninstall = start<UninstallActivity>(launcherShortcut(app, "uninstall"))
        // The reasons listed are the app's report texts.
        val reasons = rows(uninstall.findViewById(AppResources.id.rvReson))
        val texts = app.resources.getStringArray(AppResources.array.report_text).toList()
        assertEquals(texts, reasons.map { it.findViewById<TextView>(AppResources.id.tvReport).text.toString() })
        // A reason's Report opens the report form filled with it.
        reasons[1].findViewById<View>(AppResources.id.btnReport).performClick()
        val report = started()!!
        assertEquals(ReportUsActivity::class.java.name, report.component!!.className)
        assertEquals(texts[1], report.getStringExtra("report"))
        // Sent, the report's e-mail is about the report type picked (the first).
        val reportForm = start<ReportUsActivity>(report)
        reportForm.findViewById<View>(AppResources.id.btnReport).performClick()
        val chooser = started()!!
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(AppResources.string.type_1), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The chooser dismissed, the text stays; an email app picked, it is cleared as sent.
        val text = reportForm.findViewById<TextView>(AppResources.id.et_report_us)
        assertEquals(texts[1], text.text.toString())
        chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(app, 0, null, null, null)
        ShadowLooper.idleMainLooper()
        assertEquals("", text.text.toString())

        // Keep opens the report screen; Uninstall opens the reason form, and this screen stays.
        uninstall.findViewById<View>(AppResources.id.btnKeep).performClick()
        assertEquals(ReportUsActivity::class.java.name, started()!!.component!!.className)
        uninstall.findViewById<View>(AppResources.id.btnUninstall).performClick()
        val reasonIntent = started()!!
        assertTrue(!uninstall.isFinishing)
        val form = start<ReasonActivity>(reasonIntent)

        // With no reason picked, the form asks for one and goes nowhere.
        val info = form.findViewById<View>(AppResources.id.vInfo)
        form.findViewById<View>(AppResources.id.btnUninstall).performClick()
        assertEquals(View.VISIBLE, info.visibility)
        assertNull(started())

        // A reason picked, then dropped, then another picked: the form moves on to the thank-you screen.
        val list = form.findViewById<RecyclerView>(AppResources.id.rvReason)
        rows(list)[1].findViewById<View>(AppResources.id.viewReason).performClick()
        assertEquals(View.GONE, info.visibility)
        rows(list)[1].findViewById<View>(AppResources.id.viewReason).performClick()
        form.findViewById<View>(AppResources.id.btnUninstall).performClick()
        assertEquals(View.VISIBLE, info.visibility)
        rows(list)[2].findViewById<View>(AppResources.id.viewReason).performClick()
        form.findViewById<View>(AppResources.id.btnUninstall).performClick()
        val thanks = started()!!
        assertEquals(ThankyouActivity::class.java.name, thanks.component!!.className)
        assertTrue(form.isFinishing)

        // Done opens this app's page in the system settings, where it is uninstalled.
        val thankyou = start<ThankyouActivity>(thanks)
        thankyou.findViewById<View>(AppResources.id.btnDone).performClick()
        val settings = started()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.galsavel.chatai", settings.dataString)
        assertTrue(thankyou.isFinishing)
    }
}
