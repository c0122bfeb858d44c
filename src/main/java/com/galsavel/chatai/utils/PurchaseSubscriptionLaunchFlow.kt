/*
 * Starts the Play purchase screen for the given subscription billing params and tells onResult
 * whether launchBillingFlow returned OK.
 */
package com.galsavel.chatai.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams

internal class PurchaseSubscriptionLaunchFlow(
    private val manager: BillingClientManager,
    private val activity: Activity,
    private val billingFlowParams: BillingFlowParams,
    private val onResult: (success: Boolean, msg: String) -> Unit
) {

    fun launch() {
        val billingResult = manager.billingClient?.launchBillingFlow(
            activity,
            billingFlowParams
        )

        // A null billingClient makes billingResult null, so this check also fails and the message
        // carries a null debug message.
        if (billingResult?.responseCode != BillingResponseCode.OK) {
            onResult(
                false,
                "launchBillingFlow thất bại: ${billingResult?.debugMessage}"
            )
        } else {
            onResult(true, "Purchase flow đã được khởi động")

        }
    }
}
