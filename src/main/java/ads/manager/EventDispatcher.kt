package ads.manager

import android.content.Context
import android.os.Bundle
import android.util.Pair
import app.purchase.BillingManager
import app.sdk.bridge.AppSdkBridge
import app.sdk.bridge.BridgeComponent
import ads.format.AdFormat
import safety.ExceptionGuard
import com.ads.control.broadcast.FacebookBroadcastReceiver
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.a0_2
import com.facebook.internal.L_2
import com.facebook.y_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.components.f
import com.google.firebase.components.u_2
import org.json.JSONObject
import session.SessionCallback
import session.SessionTracker

/**
 * One class serves several callback interfaces. Each callback casts source and payload to its own
 * types, so a mismatched pair throws ClassCastException: onPaidEvent needs AppOpenLoadCallback2
 * and AppOpenAd, d needs String and AppSdkBridge.
 */
class EventDispatcher(val source: Any?, val payload: Any?) :
    OnPaidEventListener, FacebookBroadcastReceiver.Listener, AcknowledgePurchaseResponseListener,
    SessionCallback, f {

    override fun onPaidEvent(adValue: AdValue) {
        val ctx = (source as AppOpenLoadCallback2).owner.appContext.applicationContext
        val ad = payload as AppOpenAd
        com.facebook.appevents.j.l(ctx, adValue, ad.adUnitId, ad.responseInfo, AdFormat.APP_OPEN)
    }

    override fun d(container: u_2): Any {
        val ctx = container.get(Context::class.java) as Context
        val sdkConfig = (payload as AppSdkBridge).extract(ctx)
        return BridgeComponent(source as String, sdkConfig)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val manager = source as BillingManager
        billingResult.debugMessage

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productId = manager.pendingProductId
            manager.getPriceMicros(manager.purchaseType, productId)
            manager.getPriceCurrency(manager.purchaseType, productId)

            val purchase = payload as Purchase
            val orderId = purchase.orderId
            val pkgId = manager.pendingProductId
            
            val fullToken = purchase.purchaseToken
            val part1: String
            val part2: String
            // Example: a 150-character token gives part1 as the first 100 characters and part2 as
            // the last 50. A token of 100 or fewer characters goes whole into part1, with "EMPTY"
            // in part2.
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
            // If originalJson is malformed or lacks productId, the catch leaves hasTrial false and
            // no trial event is sent.
            try {
                val json = JSONObject(purchase.originalJson)
                extractedProductId = json.getString("productId")
                
                val items = manager.purchaseItems
                if (items != null && extractedProductId != null && !extractedProductId.isEmpty()) {
                    for (item in items) {
                        val offer = item.offerId
                        // A trial counts when any known item with the same productId has a
                        // non-empty offerId. Further matches only set the flag again.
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
            // A non-OK acknowledgement sends the pending product id, the response code and the
            // debug message instead of the purchase details.
            val failParams = Bundle()
            failParams.putString("package_id", manager.pendingProductId)
            failParams.putInt("code", billingResult.responseCode)
            failParams.putString("msg", billingResult.debugMessage)
            com.facebook.applinks.b_2.k(failParams, "confirm_purchased_fail")
        }
    }

    override fun logAppActivation() {
        val packageName = payload as String
        // Nothing runs while SessionTracker is flagged by ExceptionGuard. Any throwable goes to
        // ExceptionGuard and is not rethrown.
        if (!ExceptionGuard.isCrashing(SessionTracker::class.java)) {
            try {
                // A null source or a false j means no session is started.
                val hasActiveSession = (source as L_2?)?.j == true
                val adsAccessor = y_2.a
                val config = a0_2.a
                var isSdkEnabled = false
                // isSdkEnabled stays false when a0_2 is flagged or throws, which also blocks the
                // start.
                if (!ExceptionGuard.isCrashing(a0_2::class.java)) {
                    try {
                        a0_2.a.e()
                        isSdkEnabled = a0_2.g.a()
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(a0_2::class.java, th)
                    }
                }

                if (hasActiveSession && isSdkEnabled) {
                    val tracker = SessionTracker
                    if (ExceptionGuard.isCrashing(tracker)) return
                    try {
                        // Start only once
                        if (SessionTracker.started) return
                        // The flag is set before execute, so a throwing execute still blocks every
                        // later attempt.
                        SessionTracker.started = true
                        y_2.d().execute(com.facebook.appevents.y_2(packageName, 1))
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(tracker, th)
                    }
                }
            } catch (th: Throwable) {
                ExceptionGuard.handleThrowable(SessionTracker::class.java, th)
            }
        }
    }
}
