/*
 * The product details query runs on IO; the first product and its first offer token are picked
 * from the result. The account id is set to the device id, and the billing flow is launched on
 * Main, where the launch helper takes over onResult. Any exception in these steps, including
 * coroutine cancellation, ends in onResult(false, …).
 */
package com.galsavel.chatai.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Purchase of a subscription (product type "subs"), called by
 * BillingClientManager.purchaseSubscriptionWithCallback on Main. Like PurchaseIAPFlow, but the
 * flow needs the offer token of the subscription's first offer, the one whose price the paywall
 * shows. Failures are reported through onResult.
 */
internal suspend fun purchaseSubscriptionWithCallbackCoroutine(
    productId: String,
    onResult: (success: Boolean, msg: String) -> Unit,
    activity: Activity,
    manager: BillingClientManager
) {
    try {
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        val productDetailsResult = withContext(Dispatchers.IO) {
            PurchaseSubscriptionProductDetailsQuery(manager, queryParams).query()
        }

        val productDetails = productDetailsResult.productDetailsList.firstOrNull()
        // A product with no subscription offers has null offer details and so yields no token.
        val offerToken = productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (productDetails == null || offerToken == null) {
            onResult(false, "Không tìm thấy ProductDetails cho $productId")
            return
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .setObfuscatedAccountId(UtilsKotlin.getDeviceId(activity))
            .build()

        // The launch opens billing UI, so it must run on Main.
        withContext(Dispatchers.Main) {
            PurchaseSubscriptionLaunchFlow(manager, activity, billingFlowParams, onResult).launch()
        }
    } catch (e: Exception) {
        // The message carries e.message, which may be null.
        onResult(false, "Lỗi trong quá trình mua: ${e.message}")
    }
}
