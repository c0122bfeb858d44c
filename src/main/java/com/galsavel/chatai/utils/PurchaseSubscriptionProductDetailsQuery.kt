/*
 * Suspends until queryProductDetailsAsync delivers product details through a
 * PurchaseSubscriptionProductDetailsListener, then returns them, and cancelling the calling
 * coroutine abandons the wait. Each call creates a new listener bound to its own continuation.
 */
package com.galsavel.chatai.utils

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PurchaseSubscriptionProductDetailsQuery(
    private val manager: BillingClientManager,
    private val params: QueryProductDetailsParams
) {

    suspend fun query(): QueryProductDetailsResult =
        suspendCancellableCoroutine { cont ->
            manager.billingClient?.queryProductDetailsAsync(
                params,
                PurchaseSubscriptionProductDetailsListener(cont)
            )
        }
}
