package config

/** How BillingManager shows a purchase. */
object PurchaseConfig {
    /** Show the product in PurchaseBottomSheet instead of starting the Play billing flow. */
    @JvmStatic
    var useBottomSheet = false
}
