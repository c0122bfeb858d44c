package app.purchase

import com.android.billingclient.api.Purchase

/** A purchase that BillingManager keeps: the product ids it covers, comma-joined. */
class NativeAdHelperInitializer(val productId: String) {
    companion object {
        @JvmStatic
        fun fromPurchase(purchase: Purchase) = NativeAdHelperInitializer(purchase.products.joinToString(","))
    }
}
