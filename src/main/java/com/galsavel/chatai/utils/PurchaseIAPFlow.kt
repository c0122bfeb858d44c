package com.galsavel.chatai.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Purchase one-time product (in-app product) helper.
 *
 * @param productId  product id trên Play Console (product type = "inapp").
 * @param activity   Activity chứa UI (cần cho launchBillingFlow).
 */
internal class PurchaseIAPFlow(
    private val productId: String,
    private val onResult: (success: Boolean, msg: String) -> Unit,
    private val activity: Activity,
    private val manager: BillingClientManager

) {
    /**
     * Failures are reported through onResult rather than thrown. Earlier results come on the
     * caller's context, the launch result on Main.
     */
    suspend fun purchase() {
        try {
            // 2) Build QueryProductDetailsParams với productType INAPP
            val queryProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(queryProduct))
                .build()

            // The query runs on IO, and execution returns to the caller's context once the details
            // arrive.
            val productDetailsResult =
                withContext(Dispatchers.IO) {
                    PurchaseIAPProductDetailsQuery(
                        manager,
                        queryParams
                    ).query()
                }

            // 5) Kiểm tra list product details
            val productDetailsList = productDetailsResult.productDetailsList
            // A product id that Play does not return leaves this list empty. This is the only
            // check before launching.
            if (productDetailsList.isEmpty()) {
                onResult(false, "Không tìm thấy ProductDetails cho $productId")
                return
            }

            // 6) Lấy ProductDetails và Build BillingFlowParams
            val productDetails: ProductDetails = productDetailsList[0]

            // Với INAPP không cần offerToken -> dùng setProductDetails(...) theo API cho in-app
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val deviceId = UtilsKotlin.getDeviceId(activity)

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(deviceId)
                .build()

            // 7) Launch flow trên main thread
            withContext(Dispatchers.Main) {
                // launchBillingFlow must be called on the main thread, hence the switch to Main.
                PurchaseIAPLaunchFlow(
                    manager,
                    activity,
                    billingFlowParams,
                    onResult
                ).launch()
            }

        } catch (e: Exception) {
            onResult(false, "Lỗi trong quá trình mua: ${e.message}")
        }
    }
}

/** Called by BillingClientManager.purchaseIAPWithCallback on Main. */
internal suspend fun purchaseIAPWithCallbackCoroutine(
    productId: String,
    onResult: (success: Boolean, msg: String) -> Unit,
    activity: Activity,
    manager: BillingClientManager
) = PurchaseIAPFlow(productId, onResult, activity, manager).purchase()
