package com.galsavel.chatai.utils

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/** The store side of the billing tests: connected; a call the test's store does not answer fails the test. */
abstract class TestStore : BillingClient() {
    /**
     * An OK-coded result, built once for subclasses to hand to their listeners; it carries no
     * debug message.
     */
    protected val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /**
     * Ready and CONNECTED at all times, so no caller has to wait for a connection.
     */
    override fun isReady() = true
    /**
     * Does nothing, so ending the connection leaves the store usable for later calls.
     */
    override fun endConnection() {}
    override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
    /**
     * The four calls the billing test's Store overrides; left here, they throw.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener): Unit = TODO()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener): Unit = TODO()
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener): Unit = TODO()
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener): Unit = TODO()
    /**
     * The remaining calls have no answer in any store shown, so reaching one fails the test at
     * that call.
     */
    override fun isFeatureSupported(feature: String): BillingResult = TODO()
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = TODO()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener): Unit = TODO()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener): Unit = TODO()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener): Unit = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener): Unit = TODO()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener): Unit = TODO()
    /**
     * Throws too: if the manager tries to connect or reconnect a TestStore, the test fails here.
     */
    override fun startConnection(l: BillingClientStateListener): Unit = TODO()
}
