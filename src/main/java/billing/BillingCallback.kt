package billing

/** What the app hears from BillingManager about a purchase flow. */
interface BillingCallback {
    fun onProductPurchased(orderId: String?, originalJson: String)

    fun displayErrorMessage(message: String)

    fun onUserCancelBilling()
}
