package callbacks

import app.purchase.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Result of consuming a consumable purchase (kind 18): once consumed, the purchase is reported to
 * the app as bought, a single time.
 */
class CallbackDispatcher(
    private val manager: BillingManager,
    private val kind: Int,
    private val consumed: AtomicBoolean,
    private val purchase: Purchase
) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && consumed.compareAndSet(false, true)) {
            manager.eventHandler.onProductPurchased(purchase.orderId, purchase.originalJson)
        }
    }
}
