/*
 * Drives the purchase manager through its purchase listener, with a recording store as its billing
 * client, then checks which callback events fired and which tokens the store acknowledged or
 * consumed. setUp installs a fresh manager as the shared instance, points it at the store and
 * turns every callback call into a string in events. tearDown clears the shared instance again.
 * Each test calls buy, which sets the pending product id and the purchase type on the manager
 * before delivering one purchase with the chosen response code.
 */
package app.purchase

import ads.AdCallback
import ads.AdsManager
import android.app.Activity
import android.os.Looper
import billing.BillingCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.galsavel.chatai.utils.TestStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad library's purchase manager: what a completed, consumed or cancelled purchase does. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /** The store side a test drives: records acknowledgements and consumptions. */
    private class Store : TestStore() {
        /**
         * Tokens are appended in call order, so a repeated acknowledge or consume for one purchase
         * would show up as a duplicate entry.
         */
        val acknowledged = mutableListOf<String>()
        val consumed = mutableListOf<String>()

        /**
         * Answers at once with the store's ok result, so any follow-up the manager runs on
         * acknowledgement happens inside buy, before the assertions.
         */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(ok)
        }
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            consumed += params.purchaseToken
            listener.onConsumeResponse(ok, params.purchaseToken)
            // The consume result is delivered twice for the same token. The consumable test still
            // expects a single "purchased" event, so a repeated response must not report the
            // purchase again.
            listener.onConsumeResponse(ok, params.purchaseToken)
        }
    }

    /**
     * Callback calls in order, e.g. "purchased GPA.token-weekly" for an order id, "error
     * <message>" or "cancelled".
     */
    private val events = mutableListOf<String>()
    private val store = Store()
    private lateinit var manager: BillingManager

    /**
     * Both orderId and purchaseToken come from token, so buy(…, "weekly") yields token
     * "token-weekly" and order id "GPA.token-weekly", which the callback then reports.
     */
    private fun purchase(productId: String, token: String) = Purchase(
        """{"orderId":"GPA.$token","productId":"$productId","purchaseTime":1,"purchaseState":0,""" +
            """"purchaseToken":"$token","acknowledged":false}""",
        "signature"
    )

    /**
     * The purchase list is delivered even when code is not OK, so the cancel and error cases test
     * how the manager treats the response code and not an empty list.
     */
    private fun buy(type: Int, productId: String, code: Int = BillingClient.BillingResponseCode.OK) {
        manager.pendingProductId = productId
        manager.purchaseType = type
        manager.purchaseListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(code).build(),
            listOf(purchase(productId, "token-$productId"))
        )
    }

    @Before
    fun setUp() {
        manager = BillingManager()
        BillingManager.instance = manager
        manager.billingClient = store
        manager.callback = object : BillingCallback {
            override fun onProductPurchased(orderId: String?, originalJson: String) { events += "purchased $orderId" }
            override fun displayErrorMessage(message: String) { events += "error $message" }
            override fun onUserCancelBilling() { events += "cancelled" }
        }
    }

    @After
    fun tearDown() {
        BillingManager.instance = null
    }

    @Test
    fun completedSubscriptionIsAcknowledgedReportedOnceAndRemovesTheAds() {
        // Type 2 takes the subscription path: the token is acknowledged but not consumed, and the
        // manager keeps hasPending true.
        buy(2, "weekly")

        assertEquals(listOf("purchased GPA.token-weekly"), events)
        assertEquals(listOf("token-weekly"), store.acknowledged)
        assertTrue(store.consumed.isEmpty())
        assertTrue(manager.hasPending)

        // with a purchase in hand the ads code loads no rewarded ad
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val completion = AdsManager.getInstance().loadRewardedAd(activity, "reward-unit", object : AdCallback() {})
        // Idling the main looper lets any posted ad-loading work run before isReady is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(completion.isReady)
    }

    @Test
    fun consumableIsConsumedAndReportedOnceAndLeavesTheAds() {
        // Type 3 takes the consumable path: the token is both consumed and acknowledged, and
        // hasPending ends false.
        buy(3, "credits")

        assertEquals(listOf("purchased GPA.token-credits"), events)
        assertEquals(listOf("token-credits"), store.consumed)
        assertEquals(listOf("token-credits"), store.acknowledged)
        assertFalse(manager.hasPending)
    }

    @Test
    fun cancelledOrFailedPurchaseGrantsNothing() {
        buy(2, "weekly", BillingClient.BillingResponseCode.USER_CANCELED)
        buy(2, "yearly", BillingClient.BillingResponseCode.ERROR)

        // The ERROR purchase adds no event at all, not even an error message, so only the cancel
        // is recorded.
        assertEquals(listOf("cancelled"), events)
        assertTrue(store.acknowledged.isEmpty() && store.consumed.isEmpty())
        assertFalse(manager.hasPending)
    }
}
