/*
 * Keeps a BillingManager's connected and ready flags in step with its billing client's connection.
 */
package app.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Follows the connection of a BillingManager's billing client. */
class BillingStateListener(private val manager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only an OK response counts as connected; any other code, such as a setup error, leaves
        // both flags false.
        manager.connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        manager.ready = manager.connected
    }

    override fun onBillingServiceDisconnected() {
        manager.connected = false
        manager.ready = false
    }
}
