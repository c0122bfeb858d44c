/*
 * Follows a returning unpaid user from the launcher, through SplashActivity, to the paywall. The
 * test then checks the shown prices, a failed purchase, the delayed close button and where closing
 * leads. Language and onboarding flags are turned off in AppFlow's preferences so the splash
 * screen goes straight to the paywall. Before the paywall activity is built, the
 * BillingClientManager singleton's client is replaced with Store, which answers product queries
 * from a fixed map. tearDown resets that singleton and removes every interstitial ad so the next
 * test starts clean.
 */
package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.activity.PayWallActivity
import com.galsavel.chatai.activity.PopupNewUserActivity
import com.galsavel.chatai.activity.SplashActivity
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.RemoteConfigManager
import flow.AppFlow
import com.galsavel.chatai.utils.TestStore
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The paywall, reached from the launcher by a returning unpaid user. */
@RunWith(RobolectricTestRunner::class)
class PaywallJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The intent must name a component; its extras reach the activity as given.
     */
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun idle(ms: Long) {
        // Runs ms / 250 rounds and drops any remainder: 1000 gives 4 rounds, and anything under
        // 250 gives none.
        repeat((ms / 250).toInt()) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    /**
     * Up to 40 rounds of 250 ms, about 10 s of looper time. The first started intent is returned;
     * if none comes it throws.
     */
    private fun nextScreen(): Intent {
        repeat(40) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no screen opened")
    }

    /** A store that answers product queries from [products]; nothing else is asked of it here. */
    private class Store(val products: Map<String, ProductDetails>) : TestStore() {
        /**
         * The answer comes at once on the calling thread, with code OK, every product in the map
         * and an empty list of products not found.
         */
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = l.onProductDetailsResponse(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            QueryProductDetailsResult.create(products.values.toList(), emptyList())
        )
    }

    /** A subscription as the store describes it (its JSON form). */
    private fun subscription(id: String, price: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":[{"basePlanId":"default",""" +
                """"offerIdToken":"tok","offerTags":[],"pricingPhases":[{"priceAmountMicros":4500000,"priceCurrencyCode":"EUR",""" +
                """"formattedPrice":"$price","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        )

    @After
    fun tearDown() {
        // The billing singleton is reset so the Store set below does not reach later tests.
        BillingClientManager.getInstance().resetInstance()
        InterstitialAdRepository.AdType.values().forEach { InterstitialAdRepository.getInstance().remove(it) }
    }

    @Test
    fun unpaidUserSeesFallbackPricesCannotBuyAndClosesAfterTheConfiguredDelay() {
        // With both flags false, the splash screen's next screen is the paywall.
        AppFlow.prefs.edit().putBoolean(AppFlow.KEY_SHOW_LANGUAGE, false).putBoolean(AppFlow.KEY_SHOW_ONBOARDING, false).commit()
        start(Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java))
        val paywallIntent = nextScreen()
        assertEquals(PayWallActivity::class.java.name, paywallIntent.component!!.className)
        // The store answers the weekly plan only; the yearly one it does not know.
        BillingClientManager.getInstance().billingClient = Store(mapOf("chatdi_pro_weekly" to subscription("chatdi_pro_weekly", "€4.50")))
        val paywall = start(paywallIntent) as PayWallActivity
        idle(250)
        // The weekly price is the store's formatted price followed by " / week".
        assertEquals("€4.50 / week", paywall.binding.tvWeekPrice.text.toString())
        // The store does not return the yearly plan, so the text uses the yearly_price format with
        // the fixed "$134.21".
        assertEquals(app.getString(R.string.yearly_price, "$134.21"), paywall.binding.tvPriceYear.text.toString())

        // A purchase started here answers unpaid.
        paywall.binding.viewWeek.performClick()
        paywall.binding.btnContinue.performClick()
        idle(250)
        // A failed start leaves Continue enabled, so the user can try again.
        assertTrue(paywall.binding.btnContinue.isEnabled)
        // The toast must begin with this exact text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Không thể khởi động mua hàng"))
        assertFalse(BillingClientManager.getInstance().hasActiveSubscription())
        // The failed purchase adds no credits.
        assertEquals(0, CreditManager.getInstance().getRemainingCredits())

        // The close button shows once Remote Config's delay (number_show_button_close_paywall) has passed.
        val delay = RemoteConfigManager.getNumberShowBtnClosePaywall().toLong() * 1000
        // A zero delay would make the GONE-then-VISIBLE check meaningless, so the test requires a
        // positive one.
        assertTrue(delay > 0)
        assertEquals(View.GONE, paywall.binding.btnClose.visibility)
        idle(delay)
        assertEquals(View.VISIBLE, paywall.binding.btnClose.visibility)

        // Close: past the skip interstitial, on to the new-user popup.
        paywall.binding.btnClose.performClick()
        assertEquals(PopupNewUserActivity::class.java.name, nextScreen().component!!.className)
        // The paywall finishes as it hands over to the popup.
        assertTrue(paywall.isFinishing)
    }
}
