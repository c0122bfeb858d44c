package app.purchase

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows the product that BillingManager would sell (name and price) when PurchaseConfig asks for
 * a sheet instead of the Play billing flow. It buys nothing itself: closing it reports a
 * cancelled purchase to the listener.
 */
class PurchaseBottomSheet(private val activity: Activity) : BottomSheetDialog(activity) {
    var productDetails: ProductDetails? = null
    var purchaseType = 0
    var listener: EventHandler? = null

    override fun show() {
        val details = productDetails
        val price = if (BillingManager.isSubscriptionType(purchaseType)) {
            details?.oneTimePurchaseOfferDetails?.formattedPrice
        } else {
            details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(activity).apply { text = listOfNotNull(details?.name, price).joinToString("\n") })
            addView(Button(activity).apply {
                text = activity.getString(android.R.string.cancel)
                setOnClickListener { dismiss() }
            })
        }
        setContentView(content)
        setOnDismissListener { listener?.onUserCancelBilling() }
        super.show()
    }
}
