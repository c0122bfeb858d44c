/*
 * Handles purchase results from the billing client on behalf of BillingManager. On success it
 * prices each returned purchase from the manager's pending product and type and reports it to
 * Adjust when that is configured. It then records the purchase in one of the manager's lists and
 * either consumes it or announces it through the event handler, and it acknowledges the purchase
 * if needed. A user cancel is forwarded to the event handler; other response codes, and an OK with
 * a null list, are ignored.
 */
package app.purchase

import ads.manager.EventDispatcher as AcknowledgeListener
import ads.AdsManager
import android.os.Bundle
import callbacks.CallbackDispatcher
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.atomic.AtomicBoolean
import tracking.EventTracker

class PurchaseListener(val manager: BillingManager) : PurchasesUpdatedListener {
    /**
     * Called once the purchase flow is finished
     *
     * @param billingResult Purchase information
     * @param purchases     Purchases returned by the request
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val billingResponseToMsg = billingResult.responseCode
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Every purchase in the list is priced and filed against the same pendingProductId
                // and purchaseType, those of the last launched flow.
                val productId = manager.pendingProductId
                val price = manager.getPriceMicros(manager.purchaseType, productId)
                val currency = manager.getPriceCurrency(manager.purchaseType, manager.pendingProductId)
                // Revenue is the price in micros as read, e.g. 990000 micros becomes 990000.0.
                val revenue = price.toFloat()
                // report the purchase revenue to Adjust when it is configured
                if (AdsManager.getInstance().config?.adjustConfig != null) {
                    val eventToken = com.facebook.appevents.h.a
                    if (AdsManager.getInstance().config?.adjustConfig != null) {
                        val event = AdjustEvent(eventToken)
                        event.setRevenue(revenue.toDouble(), currency)
                        Adjust.trackEvent(event)
                    }
                }
                if (EventTracker.instance == null) {
                    EventTracker.instance = EventTracker()
                }
                // Types 1 and 3 go to ownedInApp and all other types to unownedInApp; hasPending
                // is then recomputed from the updated lists.
                if (BillingManager.isSubscriptionType(manager.purchaseType)) {
                    manager.addInAppPurchase(NativeAdHelperInitializer.fromPurchase(purchase), manager.pendingProductId)
                } else {
                    manager.addSubscriptionPurchase(NativeAdHelperInitializer.fromPurchase(purchase), manager.pendingProductId)
                }
                manager.hasPending = manager.hasPendingPurchases()
                // Type 3 purchases are consumed asynchronously, with the outcome sent to
                // CallbackDispatcher; every other type goes to onProductPurchased right away.
                if (manager.purchaseType == 3) {
                    // consumable product: consume it so it can be bought again
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    val consumed = AtomicBoolean(false)
                    manager.billingClient!!.consumeAsync(
                        consumeParams,
                        CallbackDispatcher(manager, 18, consumed, purchase)
                    )
                } else {
                    manager.eventHandler.onProductPurchased(purchase.orderId, purchase.originalJson)
                }
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // AcknowledgeListener is an import alias of ads.manager.EventDispatcher; after
                    // the acknowledge request, continue skips the logging below.
                    if (!purchase.isAcknowledged) {
                        manager.billingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            AcknowledgeListener(manager, purchase)
                        )
                        continue
                    }
                    // Reached only for purchases that are already acknowledged; the bundle carries
                    // pendingProductId as package_id.
                    val b = Bundle()
                    b.putString("package_id", manager.pendingProductId)
                    com.facebook.applinks.b_2.k(b, "purchased_not_acknowledged")
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            //user cancels
            manager.eventHandler.onUserCancelBilling()
        }
    }
}
