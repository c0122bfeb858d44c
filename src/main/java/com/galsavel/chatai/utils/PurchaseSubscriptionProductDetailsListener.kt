/*
 * Resumes a suspended subscription product details query with whatever result the billing library
 * delivers.
 */
package com.galsavel.chatai.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PurchaseSubscriptionProductDetailsListener(private val continuation: CancellableContinuation<QueryProductDetailsResult>) :
    ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        // The response code in billingResult is not checked, so errors reach the caller only
        // through the returned result.
        continuation.resume(productDetailsResult)
    }
}
