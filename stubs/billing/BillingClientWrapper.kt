// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) wrapper of the app's billing
// client, for its purchase auto-logging (app/remoteconfig/RunnableDispatcher's kind 1): it asks the
// served billing client for the purchases of a product type and runs the next step once answered.
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

class BillingClientWrapper(private val client: BillingClient) {
    fun queryPurchases(productType: ProductType, next: Runnable) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType.value).build()
        client.queryPurchasesAsync(params) { _, _ -> next.run() }
    }
}
