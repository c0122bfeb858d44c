package app.purchase

import billing.BillingCallback

/** Hands the purchase events of a BillingManager on to the callback the app set on it. */
class EventHandler(private val manager: BillingManager) : BillingCallback {
    override fun onProductPurchased(orderId: String?, originalJson: String) {
        manager.callback?.onProductPurchased(orderId, originalJson)
    }

    override fun displayErrorMessage(message: String) {
        manager.callback?.displayErrorMessage(message)
    }

    override fun onUserCancelBilling() {
        manager.callback?.onUserCancelBilling()
    }
}
