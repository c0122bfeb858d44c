/*
 * Routes two callbacks through one object: a paid event on an app-open ad, and the billing
 * client's answer to a purchase acknowledgement. On a successful acknowledgement it reads the
 * pending product and builds a bundle with the order id, the product id and the purchase token
 * split at 100 characters. It then looks for the purchase's productId among manager.purchaseItems
 * with a non-empty offerId to flag a free trial. A failed acknowledgement reports the product id,
 * response code and debug message instead.
 */
package ads.manager

import ads.format.AdFormat
import android.os.Bundle
import android.util.Pair
import app.purchase.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import org.json.JSONObject

/**
 * One class serves several callback interfaces. Each callback casts source and payload to its own
 * types, so a mismatched pair throws ClassCastException. onPaidEvent needs AppOpenLoadCallback2 and
 * AppOpenAd; the acknowledgement of a purchase needs a BillingManager and the Purchase; the other
 * callbacks stand in EventDispatcherSdkBranches.kt,
 * outside the build.
 */
class EventDispatcher(val source: Any?, val payload: Any?) : OnPaidEventListener, AcknowledgePurchaseResponseListener {

    override fun onPaidEvent(adValue: AdValue) {
        val ctx = (source as AppOpenLoadCallback2).owner.appContext.applicationContext
        val ad = payload as AppOpenAd
        com.facebook.appevents.j.l(ctx, adValue, ad.adUnitId, ad.responseInfo, AdFormat.APP_OPEN)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val manager = source as BillingManager
        billingResult.debugMessage

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // pendingProductId is read from the manager when the callback runs, so it must still
            // name the product being acknowledged.
            val productId = manager.pendingProductId
            manager.getPriceMicros(manager.purchaseType, productId)
            manager.getPriceCurrency(manager.purchaseType, productId)

            val purchase = payload as Purchase
            val orderId = purchase.orderId
            val pkgId = manager.pendingProductId
            
            val fullToken = purchase.purchaseToken
            val part1: String
            val part2: String
            // Example: a 150-character token gives part1 of 100 characters and part2 of 50. A
            // token of 100 characters or fewer goes whole into part1, and part2 is set to the
            // literal EMPTY.
            if (fullToken.length > 100) {
                part1 = fullToken.substring(0, 100)
                part2 = fullToken.substring(100)
            } else {
                part1 = fullToken
                part2 = "EMPTY"
            }

            val params = Bundle()
            params.putString("purchase_order_id", orderId)
            params.putString("purchase_package_id", pkgId)
            params.putString("purchase_token_part_1", part1)
            params.putString("purchase_token_part_2", part2)
            
            com.facebook.applinks.b_2.a.a(params, "confirm_purchased_with_google")

            // Track Free Trial
            var hasTrial = false
            var extractedProductId = ""
            // Any JSON error, including a missing productId key, is caught here. hasTrial then
            // stays false, so no trial event follows.
            try {
                val json = JSONObject(purchase.originalJson)
                extractedProductId = json.getString("productId")
                
                val items = manager.purchaseItems
                if (items != null && extractedProductId != null && !extractedProductId.isEmpty()) {
                    // Any matching item with a non-empty offerId sets the flag. The loop does not
                    // stop early, so a duplicate match only sets it again.
                    for (item in items) {
                        val offer = item.offerId
                        if (offer != null && !offer.isEmpty() && item.productId == extractedProductId) {
                            hasTrial = true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val trialInfo = Pair<Boolean, String>(hasTrial, extractedProductId)
            if (trialInfo.first) {
                val trialParams = kotlin.collections.c_2.c("productId", trialInfo.second)
                com.facebook.applinks.b_2.a.a(trialParams, "user_purchased_free_trail")
            }
        } else {
            // Failure reports use the key package_id rather than purchase_package_id, and they
            // carry the raw response code.
            val failParams = Bundle()
            failParams.putString("package_id", manager.pendingProductId)
            failParams.putInt("code", billingResult.responseCode)
            failParams.putString("msg", billingResult.debugMessage)
            com.facebook.applinks.b_2.k(failParams, "confirm_purchased_fail")
        }
    }
}
