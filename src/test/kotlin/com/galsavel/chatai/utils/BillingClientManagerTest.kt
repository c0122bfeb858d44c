/*
 * Checks BillingClientManager's purchase handling against a Store that answers each billing call
 * at once, on the calling thread. Each test puts a Store into the manager's billingClient field.
 * It then feeds purchase updates, asks for a restore or for prices, and asserts three things: what
 * the store recorded, what the update listener saw, and the manager's subscription, in-app
 * purchase and ad state. setUp and tearDown bracket every test around the shared singleton. The
 * last test sets no Store and runs the real initializeBilling instead.
 */
package com.galsavel.chatai.utils

import ads.manager.AdsState
import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BillingClientManagerTest {

    /** The store side that a test drives: records acknowledgements and consumptions, owns [owned]. */
    private class Store(val owned: List<Purchase> = emptyList()) : TestStore() {
        /**
         * Purchase tokens in call order, so an assertion on the whole list also catches a second
         * acknowledgement or consumption of the same purchase.
         */
        val acknowledged = mutableListOf<String>()
        val consumed = mutableListOf<String>()

        /**
         * Each override answers through the listener before it returns, so the manager's follow-up
         * has already run when the test's next line asserts, with no looper idling.
         */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(ok)
        }
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            consumed += params.purchaseToken
            listener.onConsumeResponse(ok, params.purchaseToken)
        }
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            // Every query gets the same owned list, whatever product type the params ask for.
            listener.onQueryPurchasesResponse(ok, owned)
        }
        /**
         * An empty details result means the store knows no product, which the price test relies
         * on.
         */
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) =
            l.onProductDetailsResponse(ok, QueryProductDetailsResult.create(emptyList(), emptyList()))
    }

    /**
     * Builds a Purchase from JSON whose token is also part of the order id; the token is what the
     * store's consumed and acknowledged lists hold. "acknowledged" is false, so a subscription
     * built here still needs acknowledging.
     */
    private fun purchase(productId: String, token: String) = Purchase(
        """{"orderId":"GPA.$token","productId":"$productId","purchaseTime":1,"purchaseState":0,""" +
            """"purchaseToken":"$token","acknowledged":false}""",
        "signature"
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private lateinit var manager: BillingClientManager
    /**
     * One entry for each call of the update listener, kept in order; a null purchase list is
     * recorded as null.
     */
    private val updates = mutableListOf<List<Purchase>?>()

    @Before
    fun setUp() {
        manager = BillingClientManager.getInstance()
        manager.setPurchaseUpdateListener { _, purchases -> updates += purchases }
        // Ads start on, so the restore test can see them switched off and the last test can see
        // them left on.
        AdsState.getInstance().showAds = true
    }

    @After
    fun tearDown() = manager.resetInstance()

    @Test
    fun completedPurchasesAreConsumedOrAcknowledgedOnce() {
        val store = Store()
        manager.billingClient = store

        // One OK update carries two purchases. "pack" is consumed and "week" acknowledged, the
        // listener fires once, and only the weekly id counts as a subscription.
        manager.onPurchasesUpdated(
            result(BillingClient.BillingResponseCode.OK),
            listOf(purchase("com.chatdi.credit_package_starter", "pack"), purchase("chatdi_pro_weekly", "week"))
        )

        // the credit pack is consumed so it can be bought again, the subscription acknowledged
        assertEquals(listOf("pack"), store.consumed)
        assertEquals(listOf("week"), store.acknowledged)
        assertEquals(1, updates.size)
        assertTrue(manager.hasActiveIap())
        assertTrue(manager.hasActiveSubscription())
        assertEquals(listOf("chatdi_pro_weekly"), manager.getAllSubscriptionIds())
    }

    @Test
    fun cancelledOrFailedPurchaseGrantsNothing() {
        val store = Store()
        manager.billingClient = store

        manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null)
        manager.onPurchasesUpdated(
            result(BillingClient.BillingResponseCode.ERROR),
            listOf(purchase("chatdi_pro_yearly", "year"))
        )

        // Both failures reach the listener with null, even the ERROR update that carried a
        // purchase, and nothing is consumed, acknowledged or granted.
        assertEquals(listOf<List<Purchase>?>(null, null), updates)
        assertTrue(store.consumed.isEmpty() && store.acknowledged.isEmpty())
        assertFalse(manager.hasActiveSubscription())
        assertFalse(manager.hasActiveIap())
    }

    @Test
    fun restoredSubscriptionTurnsAdsOffAndIsAcknowledged() {
        val store = Store(listOf(purchase("chatdi_pro_yearly", "year")))
        manager.billingClient = store
        var restored: BillingClientManager.RestoreResult? = null

        // restored is already set when restorePurchases returns, because Store answers
        // queryPurchasesAsync inline.
        manager.restorePurchases { restored = it }

        assertTrue(restored is BillingClientManager.RestoreResult.Success)
        assertTrue(manager.hasActiveSubscription())
        assertFalse(AdsState.getInstance().showAds)
        // The owned yearly purchase is unacknowledged in its JSON, so restoring it acknowledges it
        // exactly once.
        assertEquals(listOf("year"), store.acknowledged)
    }

    @Test
    fun productTheStoreDoesNotKnowHasNoPrice() {
        manager.billingClient = Store()
        val answers = mutableListOf<Any?>()

        manager.getProductPrice("com.chatdi.credit_package_starter", BillingClient.ProductType.INAPP) { answers += it }
        manager.getProductPriceLong("chatdi_pro_weekly", BillingClient.ProductType.SUBS) { answers += it }
        manager.getSubscriptionOriginalPrice("chatdi_pro_yearly") { answers += it }
        manager.getSubscriptionPricingPhase("chatdi_pro_yearly") { answers += it }

        // Expected answers, in call order: "" for the price string, 0L for the long price, "" for
        // the original price and null for the pricing phase.
        assertEquals(listOf("", 0L, "", null), answers)
    }

    @Test
    fun withoutStoreTheAppStaysUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.initializeBilling(RuntimeEnvironment.getApplication())
        // Twenty rounds of idling with 25 ms sleeps, about 500 ms in all, give the real client's
        // connection attempt time to settle before any purchase is tried.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }

        val answers = mutableListOf<Pair<Boolean, String>>()
        manager.purchaseSubscriptionWithCallback(activity, "chatdi_pro_weekly") { ok, msg -> answers += ok to msg }
        manager.purchaseIAPWithCallback(activity, "com.chatdi.credit_package_creator") { ok, msg -> answers += ok to msg }
        ShadowLooper.idleMainLooper()

        // Both purchase attempts report failure; their messages are not checked.
        assertEquals(listOf(false, false), answers.map { it.first })
        assertFalse(manager.isReady.value)
        assertFalse(manager.hasActiveSubscription())
        assertTrue(AdsState.getInstance().showAds)
    }
}
