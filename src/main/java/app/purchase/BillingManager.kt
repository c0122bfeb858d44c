/*
 * Holds the shared billing state: product details maps, purchase records, and the product and type
 * of the purchase in progress. launchPurchaseFlow records pendingProductId and purchaseType before
 * it starts the Play billing flow, and PurchaseListener later reads both to price the purchase and
 * file its record. Records go into ownedInApp or unownedInApp through the two add methods, and
 * hasPendingPurchases derives hasPending from those lists and purchaseItems. One shared instance
 * is reached through getInstance.
 */
package app.purchase

import android.app.Activity
import billing.BillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.common.collect.ImmutableList
import config.PurchaseConfig
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import util.ListUtils

class BillingManager {
    var skuList: ArrayList<*>? = null
    var subsList: ArrayList<*>? = null
    var callback: BillingCallback? = null
    var billingClient: BillingClient? = null
    var productList: List<ProductDetails>? = null
    var subsProductList: List<ProductDetails>? = null
    var purchaseItems: ArrayList<PurchaseItem> = ArrayList()
    val listeners = CopyOnWriteArraySet<Any>()
    val eventHandler: EventHandler = EventHandler(this)
    var ready: Boolean? = false
    val inAppDetails = HashMap<String, ProductDetails>()
    val subsDetails = HashMap<String, ProductDetails>()
    /**
     * Set by launchPurchaseFlow and read by PurchaseListener for every purchase in the next
     * update, so it holds the last launched product until another launch.
     */
    var pendingProductId = ""
    var hasPending = false
    val unownedInApp: ArrayList<NativeAdHelperInitializer> = ArrayList()
    /**
     * Receives records for types 1 and 3 through addInAppPurchase; unownedInApp receives all other
     * types through addSubscriptionPurchase.
     */
    val ownedInApp: ArrayList<NativeAdHelperInitializer> = ArrayList()

    val purchaseListener = PurchaseListener(this)
    val billingStateListener = BillingStateListener(this)

    var connected = false
    /**
     * Type code of the pending purchase: 1 by default, or the type of the matching purchaseItems
     * entry; 1 and 3 count as subscription types, and 3 is consumed after purchase.
     */
    var purchaseType = 0

    /**
     * True when unownedInApp holds any record, or when some ownedInApp record's productId contains
     * the productId of a type-1 purchaseItems entry; e.g. a record "pro_month" matches an item
     * "pro" by substring. With both lists empty it returns false before purchaseItems is read.
     */
    fun hasPendingPurchases(): Boolean {
        var gotPendingSubscription = false
        if (unownedInApp.isEmpty() && ownedInApp.isEmpty()) {
            return gotPendingSubscription
        }
        if (ownedInApp.isNotEmpty() && purchaseItems.isNotEmpty()) {
            var ownedInAppSkuList = purchaseItems
                .filter { skuDetails -> skuDetails.type == 1 }
                .map { skuDetails -> skuDetails.productId }
            outer@ for (sku in ownedInApp) {
                for (ownedSku in ownedInAppSkuList) {
                    if (sku.productId!!.contains(ownedSku)) {
                        gotPendingSubscription = true
                        break@outer
                    }
                }
            }
        }
        return !unownedInApp.isEmpty() || gotPendingSubscription
    }

    /**
     * Replaces the first ownedInApp record whose productId contains skuId, so the new record ends
     * up last, or appends the record when none matches.
     */
    fun addInAppPurchase(record: NativeAdHelperInitializer, skuId: String) {
        for (obj in ownedInApp) {
            if (obj.productId.contains(skuId)) {
                // Returning straight after the remove keeps the loop from advancing over the
                // changed list.
                ownedInApp.remove(obj)
                ownedInApp.add(record)
                return
            }
        }
        ownedInApp.add(record)
    }

    fun addSubscriptionPurchase(record: NativeAdHelperInitializer, skuId: String) {
        for (obj in unownedInApp) {
            if (obj.productId.contains(skuId)) {
                unownedInApp.remove(obj)
                unownedInApp.add(record)
                return
            }
        }
        unownedInApp.add(record)
    }

    companion object {

        @JvmField
        var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(): BillingManager
        {
            // Created lazily on the first call; instance is a public field, so other code can also
            // set or clear it.
            if (instance == null)
                instance = BillingManager()


            return instance!!
        }

        @JvmStatic
        fun isSubscriptionType(type: Int): Boolean
        {
            return type == 1 || type == 3
        }
    }

    /**
     * Types 1 and 3 look the sku up in inAppDetails and read the one-time offer's currency. Other
     * types look it up in subsDetails and read the pricing phase that ListUtils.getItem returns
     * for position 1 of the offer it returns for position 1. An unknown sku yields an empty
     * string.
     */
    fun getPriceCurrency(type: Int, sku: String): String {
        val productDetails =
            (if (isSubscriptionType(type)) inAppDetails[sku] else subsDetails[sku]) ?: return ""
        if (isSubscriptionType(type)) {
            //offer one time payment
            return productDetails.oneTimePurchaseOfferDetails!!.priceCurrencyCode
        } else return (ListUtils.getItem(
            (ListUtils.getItem(productDetails.subscriptionOfferDetails, 1) as ProductDetails.SubscriptionOfferDetails)
                .pricingPhases.pricingPhaseList, 1
        ) as ProductDetails.PricingPhase).priceCurrencyCode
    }

    /**
     * Follows the same lookup and offer path as getPriceCurrency, but returns the price in micros
     * as a Double, or 0.0 when the sku is unknown.
     */
    fun getPriceMicros(type: Int, sku: String): Double {
        val productDetails =
            (if (isSubscriptionType(type)) inAppDetails[sku] else subsDetails[sku]) ?: return 0.0
        return if (isSubscriptionType(type)) {
            //offer one time payment
            productDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros.toDouble()
        } else (ListUtils.getItem(
            (ListUtils.getItem(productDetails.subscriptionOfferDetails, 1) as ProductDetails.SubscriptionOfferDetails)
                .pricingPhases.pricingPhaseList, 1
        ) as ProductDetails.PricingPhase).priceAmountMicros.toDouble()
    }

    /**
     * Needs productList to be loaded first; otherwise it only shows an error message.
     */
    fun launchPurchaseFlow(activity: Activity, productId: String){
        val productList = productList
        if (productList == null) {
            eventHandler.displayErrorMessage("Billing error init")
            return
        }
        val skuDetails = inAppDetails[productId]
        // show the in-app purchase sheet instead of the Play billing flow
        if (PurchaseConfig.useBottomSheet) {
            val purchaseBottomSheet = PurchaseBottomSheet(activity)
            purchaseBottomSheet.productDetails = skuDetails
            purchaseBottomSheet.purchaseType = 1
            purchaseBottomSheet.listener = eventHandler
            purchaseBottomSheet.show()
            return
        }
        val billingClient = billingClient
        if (skuDetails == null) {
            return
        }
        skuDetails.toString()
        // Both fields must be set before the flow launches, because PurchaseListener reads them
        // when the result arrives.
        pendingProductId = productId
        purchaseType = 1

        // The first purchaseItems entry with the same productId supplies the type; without a
        // match, type 1 stays.
        for (i in purchaseItems.indices) {
            val purchase = purchaseItems[i]
            if (purchase.productId == productId) {
                purchaseType = purchase.type
                break
            }
        }


        val productDetailsParamsList =
                    ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(
                                skuDetails
                            )
                            .build()
                    )


        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val responseCode = billingClient!!.launchBillingFlow(activity, billingFlowParams)
            .responseCode
        // Only these four codes show a message here; a completed purchase is reported later
        // through PurchaseListener.
        when (responseCode) {
            BillingClient.BillingResponseCode.ERROR -> eventHandler.displayErrorMessage(
                "Error completing request"
            )

            BillingClient.BillingResponseCode.USER_CANCELED -> eventHandler.displayErrorMessage(
                "Request Canceled"
            )

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> eventHandler.displayErrorMessage(
                "Network error."
            )

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> eventHandler.displayErrorMessage(
                "Billing not supported for type of request"
            )

        }
    }


}
