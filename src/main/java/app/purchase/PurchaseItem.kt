package app.purchase

/**
 * A product that BillingManager sells: its id, the offer it is bought with (a free-trial offer
 * when not empty) and its type (1 in-app, 2 subscription, 3 consumable in-app).
 */
class PurchaseItem(val productId: String, val offerId: String?, val type: Int)
