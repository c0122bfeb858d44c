package com.galsavel.chatai.jobs

import android.view.View
import android.widget.TextView
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.IAPActivity
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.CreditManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The credit packs: the in-app purchase screen, which the chat's credit counter opens when Remote Config turns it on. */
@RunWith(RobolectricTestRunner::class)
class IapJobTest : ReturningUserJobTestBase() {
    @After
    fun restore() = remote("active_iap_screen", "false")

    @Test
    fun theCreditCounterOpensTheCreditPacksAndAPurchaseAnswersUnpaid() {
        remote("active_iap_screen", "true")
        home().findViewById<View>(R.id.askAiNowTextView).performClick()
        val chat = start(nextScreen())
        chat.findViewById<View>(R.id.viewCredit).performClick()
        val packs = start(nextScreen())
        assertTrue(packs is IAPActivity)

        // The creator pack picked and bought: there is no store on this device, so nothing is charged or credited.
        val credits = CreditManager.getInstance().getRemainingCredits()
        packs.findViewById<View>(R.id.viewIap2).performClick()
        val buy = packs.findViewById<TextView>(R.id.btnContinue)
        buy.performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to launch purchase flow: "))
        assertTrue(buy.isEnabled)
        assertEquals(packs.getString(R.string.txt_continue), buy.text.toString())
        assertEquals(credits, CreditManager.getInstance().getRemainingCredits())
        assertFalse(BillingClientManager.getInstance().hasActiveIap())
    }
}
