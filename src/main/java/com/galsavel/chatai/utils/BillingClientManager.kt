/*
 * Keeps one process-wide connection to Google Play Billing and mirrors the user's purchases into
 * StateFlows that the rest of the app reads. initializeBilling must run first: it builds the
 * client and starts the connection, and onBillingSetupFinished then marks the manager ready,
 * notifies the ready listener and starts a restore. A restore queries subscriptions, then one-time
 * products, and merges both into the purchase flows; new purchases arrive through
 * onPurchasesUpdated, which updates the same flows and then acknowledges or consumes them. Before
 * it is ready, every query method returns an empty or error result at once, and the companion's
 * static handlers turn query results into prices, offers or restore outcomes.
 */
package com.galsavel.chatai.utils

import ads.manager.AdsState
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * BillingClientManager - Quản lý Google Play Billing một cách tập trung
 */
class BillingClientManager private constructor() : BillingClientStateListener, PurchasesUpdatedListener {


    /**
     * Holds the singleton and the static result handlers. Each handler that needs manager state
     * takes the manager explicitly and uses with(manager) to reach its private flows and methods.
     */
    companion object {
        private const val TAG = "BillingClientManager"

        @Volatile
        private var INSTANCE: BillingClientManager? = null

        /**
         * Get singleton instance
         */
        fun getInstance(): BillingClientManager {
            // Double-checked locking: the unlocked read is the fast path, and the second check
            // inside the lock means only one of two racing threads constructs the manager.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientManager().also { INSTANCE = it }
            }
        }

        /** Result of the subscription query that restorePurchases starts. */
        @JvmStatic
        fun onPurchasesQueried(manager: BillingClientManager, callback: (RestoreResult) -> Unit, billingResult: BillingResult, purchases: List<Purchase>): Unit = with(manager) {
            // Only an OK subscription result moves on to the one-time product query; a cancel or
            // any other code reports a result straight away and leaves every flow unchanged.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Then restore one-time products and merge both lists
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    ) { iapBillingResult, iapPurchases ->
                        if (iapBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The subscription results come first and the one-time results follow,
                            // and the combined list replaces _purchases outright.
                            val allPurchases = purchases + iapPurchases
                            _purchases.value = allPurchases

                            // A purchase counts as a subscription if any of its product ids is one
                            // of the three ids checked in isSubscriptionProduct. The in-app filter
                            // below uses two literal ids, and a purchase that matches neither list
                            // is kept only in _purchases.
                            val restoredSubs = allPurchases.filter { it.products.any { id -> isSubscriptionProduct(id) } }
                            val restoredIaps = allPurchases.filter {
                                it.products.any { id ->
                                    id == "com.chatdi.credit_package_creator" || id == "com.chatdi.credit_package_starter"
                                }
                            }

                            // This snapshot is taken before the merge, so initBillingSDK runs only
                            // when in-app purchases were already held before this restore, not
                            // when the restore itself finds some.
                            val currentIap = _inAppPurchases.value
                            if (currentIap.isNotEmpty()) {
                                UtilsKotlin.initBillingSDK()
                            }
                            // Subscriptions are replaced, while the in-app list on the next line
                            // is appended to its earlier value rather than replaced.
                            _subscriptions.value = restoredSubs
                            _inAppPurchases.value = currentIap + restoredIaps

                            // The first PURCHASED entry in list order wins, and pending ones are
                            // skipped. For example, [pending weekly, purchased monthly] yields
                            // monthly.
                            val activeSubscription = restoredSubs.firstOrNull {
                                it.purchaseState == Purchase.PurchaseState.PURCHASED
                            }
                            if (activeSubscription != null) {
                                // Ads are switched off only when a purchased subscription is
                                // found; this path never switches them back on.
                                AdsState.getInstance().showAds = false
                                if (!activeSubscription.isAcknowledged) {
                                    acknowledgePurchase(activeSubscription)
                                }
                                callback(RestoreResult.Success(activeSubscription))
                            } else {
                                callback(RestoreResult.NoActiveSubscription)
                            }
                        } else {
                            // This reports the in-app query's message even though the subscription
                            // query succeeded, and in that case no flow is updated.
                            callback(RestoreResult.Error(iapBillingResult.debugMessage))
                        }
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> callback(RestoreResult.UserCanceled)
                else -> callback(RestoreResult.Error(billingResult.debugMessage))
            }
        }

        @JvmStatic
        fun onProductDetailsResult(callback: (String?) -> Unit, productId: String, billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
            // A failed query or a missing product gives "", while a product found with no paid
            // phase gives null, so callers can receive two different empty outcomes.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                callback("")
                return
            }
            // The result list is searched by id instead of being taken as its first element, so
            // only the requested product is used.
            val productDetails = queryProductDetailsResult.productDetailsList.find { it.productId == productId }
            if (productDetails == null) {
                callback("")
                return
            }
            val offers = productDetails.subscriptionOfferDetails
            // Prefer the "default" base plan or an offer without offer ID, else the first offer
            val baseOffer = offers?.firstOrNull { it.basePlanId == "default" || it.offerId.isNullOrEmpty() }
                ?: offers?.firstOrNull()
            // Free phases are skipped. Phases [trial at 0 micros, 4990000 micros shown as "$4.99"]
            // give "$4.99", and an offer with only free phases gives null.
            val paidPhase = baseOffer?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros > 0L }
            callback(paidPhase?.formattedPrice)
        }

        @JvmStatic
        fun onProductDetailsFetched(callback: (ProductDetails.SubscriptionOfferDetails?) -> Unit, productId: String, billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
            // Unlike onProductDetailsResult, there is no preference for the default base plan: the
            // first offer is returned as listed, or null when there is no subscription offer.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                callback(null)
                return
            }
            val productDetails = queryProductDetailsResult.productDetailsList.find { it.productId == productId }
            if (productDetails == null) {
                callback(null)
                return
            }
            callback(productDetails.subscriptionOfferDetails?.firstOrNull())
        }

        @JvmStatic
        fun onProductDetailsWithTagResult(productId: String, callback: (String) -> Unit, productType: String, billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
            // A failed query, a missing product, an unknown productType or absent details all give
            // "", never null.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                callback("")
                return
            }
            val productDetails = queryProductDetailsResult.productDetailsList.find { it.productId == productId }
            if (productDetails == null) {
                callback("")
                return
            }
            when (productType) {
                BillingClient.ProductType.INAPP ->
                    callback(productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
                // This takes the first phase of the first offer, which may be a free trial rather
                // than the paid price chosen by onProductDetailsResult.
                BillingClient.ProductType.SUBS ->
                    callback(
                        productDetails.subscriptionOfferDetails?.firstOrNull()
                            ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
                    )
                else -> callback("")
            }
        }

        @JvmStatic
        fun onProductDetailsWithTagFetched(productId: String, callback: (Long) -> Unit, productType: String, billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
            // Prices are in micros, so 1,000,000 micros equals one currency unit; for example,
            // 4990000 means 4.99.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                callback(0L)
                return
            }
            val productDetails = queryProductDetailsResult.productDetailsList.find { it.productId == productId }
            if (productDetails == null) {
                callback(0L)
                return
            }
            // For any type other than SUBS, including INAPP, the result is 0 even when the product
            // was found.
            if (productType == BillingClient.ProductType.SUBS) {
                callback(
                    productDetails.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L
                )
            } else {
                callback(0L)
            }
        }
    }

    // MARK: - Properties
    
    internal var billingClient: BillingClient? = null

    /** fun of reacting when billing is ready **/
    private var billingReadyListener: (() -> Unit)? = null
    
    /** fun of reacting when user purchased **/
    private var purchaseUpdateListener: ((BillingResult, List<Purchase>?) -> Unit)? = null
    
    /**
     * This is true only between a successful setup and a disconnect or endConnection, and every
     * query method checks the client's own isReady rather than this flow.
     */
    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()
    
    /**
     * Holds the last full list from a restore or purchase update; each of those replaces it rather
     * than merging.
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases: StateFlow<List<Purchase>> = _purchases.asStateFlow()
    
    private val _subscriptions = MutableStateFlow<List<Purchase>>(emptyList())
    val subscriptions: StateFlow<List<Purchase>> = _subscriptions.asStateFlow()
    
    private val _inAppPurchases = MutableStateFlow<List<Purchase>>(emptyList())
    val inAppPurchases: StateFlow<List<Purchase>> = _inAppPurchases.asStateFlow()


    // MARK: - Restore Result

    /**
     * Result of restore operation
     */
    sealed class RestoreResult {
        // Success carries only the first purchased subscription, so restoring one-time products
        // alone never produces Success.
        data class Success(val purchase: Purchase) : RestoreResult()
        // This is reported even when one-time products were restored, because only subscriptions
        // decide the outcome.
        object NoActiveSubscription : RestoreResult()
        data class Error(val message: String) : RestoreResult()
        object UserCanceled : RestoreResult()
    }

    // MARK: - Initialization

    /**
     * Initialize billing client
     */
    fun initializeBilling(context: Context) {
        // A client that exists but is not ready, for example after a disconnect, is replaced by a
        // newly built one.
        if (billingClient?.isReady == true) {
            return 
        }

        // The application context is used so the singleton never keeps an Activity alive.
        val applicationContext = context.applicationContext
        // The manager serves as both the purchase listener and the connection listener. Pending
        // purchases are allowed for one-time products and prepaid plans, and the library
        // reconnects the service on its own.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build())
            .enableAutoServiceReconnection()
            .build()

        // The setup result arrives later in onBillingSetupFinished, and until then every call that
        // checks readiness returns early.
        billingClient?.startConnection(this)
    }

    /**
     * Destroy instance (for testing or cleanup)
     */
    fun resetInstance() {
        // The connection is ended before the instance is dropped, so the next getInstance builds a
        // new manager with empty flows and no listeners.
        endConnection()
        INSTANCE = null
    }

    // MARK: - Restore Purchase

    /**
     * Restore subscription and in-app purchases with callback
     */
    fun restorePurchases(callback: (RestoreResult) -> Unit) {
        // When the client is not ready, the error is delivered synchronously on the caller's
        // thread, before any query is made.
        if (billingClient?.isReady != true) {
            callback(RestoreResult.Error("BillingClient not ready"))
            return
        }
        
        // Restore subscriptions first
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            BillingResponseAdapter(this, callback)
        )
    }

    /**
     * Suspend wrapper for restorePurchases
     */
    suspend fun restorePurchasesSuspend(): RestoreResult = suspendCancellableCoroutine { continuation ->
        restorePurchases { result ->
            continuation.resume(result)
        }
    }

    // MARK: - Purchase Subscription

    /**
     * Purchase subscription with callback result
     * @param activity Activity context for billing flow
     * @param productId Product ID to purchase
     * @param onResult Callback with (success: Boolean, message: String)
     */
    fun purchaseSubscriptionWithCallback(activity: Activity, productId: String, onResult: (Boolean, String) -> Unit) {
        // Kiểm tra Google Play Services availability
        if (!isGooglePlayServicesAvailable(activity)) {
            // These checks report synchronously with user-facing messages and do not start a
            // billing flow.
            onResult(false, "Google Play Services không khả dụng")
            return
        }

        if (billingClient?.isReady != true) {
            onResult(false, "BillingClient chưa sẵn sàng")
            return
        }
        
        // Each call creates a new main-thread scope with a SupervisorJob that is not tied to the
        // Activity's lifecycle, and the purchase work runs inside it.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            purchaseSubscriptionWithCallbackCoroutine(productId, onResult, activity, this@BillingClientManager)
        }
    }

    /**
     * Purchase one-time product (IAP) with callback result
     * @param activity Activity context for billing flow
     * @param productId Product ID to purchase
     * @param onResult Callback with (success: Boolean, message: String)
     */
    fun purchaseIAPWithCallback(activity: Activity, productId: String, onResult: (Boolean, String) -> Unit) {
        // Kiểm tra Google Play Services availability
        if (!isGooglePlayServicesAvailable(activity)) {
            onResult(false, "Google Play Services không khả dụng")
            return
        }

        if (billingClient?.isReady != true) {
            onResult(false, "BillingClient chưa sẵn sàng")
            return
        }
        
        // The same pattern as the subscription purchase: a new main-thread scope for each call,
        // with the work handed off to the coroutine helper.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            purchaseIAPWithCallbackCoroutine(productId, onResult, activity, this@BillingClientManager)
        }
    }

    // MARK: - Helper Methods

    /**
     * Get active subscription
     */
    fun getActiveSubscription(): Purchase? {
        // Only the first PURCHASED subscription in list order is returned; pending ones are
        // ignored.
        return _subscriptions.value.find { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Get active subscription ID
     */
    fun getActiveSubscriptionId(): String? {
        // A purchase that covers several products reports only its first product id.
        return getActiveSubscription()?.products?.firstOrNull()
    }

    /**
     * Get all subscription IDs (active only)
     */
    fun getAllSubscriptionIds(): List<String> {
        // The ids of every purchased subscription are flattened together, so a purchase with two
        // products adds two ids.
        return _subscriptions.value
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { it.products }
    }

    /**
     * Get all subscription product IDs
     */
    fun getSubscriptionProductList(): List<String> {
        // These three ids must match the ones hardcoded in isSubscriptionProduct, or purchases
        // will be sorted into the wrong list.
        return listOf("chatdi_pro_weekly", "chatdi_pro_monthly", "chatdi_pro_yearly")
    }

    /**
     * Get IAP (in-app purchase) product IDs
     */
    fun getIAPProductList(): List<String> {
        // These two ids must match the literal ids in onPurchasesQueried, which sorts restored
        // in-app purchases without calling this list.
        return listOf("com.chatdi.credit_package_starter", "com.chatdi.credit_package_creator")
    }

    /**
     * Get all IAP IDs (active only)
     */
    fun getAllIapIds(): List<String> {
        // Like getAllSubscriptionIds, but for one-time products, with the ids of each PURCHASED
        // entry flattened together.
        return _inAppPurchases.value
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { it.products }
    }

    /**
     * Check if user has any active IAP
     */
    fun hasActiveIap(): Boolean {
        // Pending in-app purchases do not count as active.
        return _inAppPurchases.value.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Get all active IAP purchases
     */
    fun getPurchasedIAPList(): List<Purchase> {
        return _inAppPurchases.value.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Check if user has any active subscription
     */
    fun hasActiveSubscription(): Boolean {
        // This reads the subscription flow, which a restore replaces and a purchase update appends
        // to.
        return _subscriptions.value.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Get all active subscriptions
     */
    fun getPurchasedSubscriptionList(): List<Purchase> {
        return _subscriptions.value.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Check if product is purchased
     */
    fun isProductPurchased(productId: String): Boolean {
        // Reads _purchases, the last full list, rather than the subscription or in-app flows, so
        // the answer follows the most recent restore or purchase update.
        return _purchases.value.any { it.products.contains(productId) && it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Get purchase time
     */
    fun getPurchaseTime(productId: String): Long? {
        // The time is in epoch milliseconds, taken from the first matching purchased entry; the
        // result is null when none matches.
        return _purchases.value.find { it.products.contains(productId) && it.purchaseState == Purchase.PurchaseState.PURCHASED }?.purchaseTime
    }

    /**
     * Get formatted purchase time
     */
    fun getFormattedPurchaseTime(productId: String): String {
        // Returns an empty string when the product has no purchased entry.
        val timestamp = getPurchaseTime(productId) ?: return ""
        // The pattern gives the day without a leading zero, the short month name in the device
        // language and a four-digit year.
        val sdf = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }


    // MARK: - Product Pricing


    /**
     * Get subscription original price with callback
     * @param productId Product ID to get pricing for
     * @param callback Callback with price string result
     */
    fun getSubscriptionOriginalPrice(productId: String, callback: (String?) -> Unit) {
        // When the client is not ready, this returns "" rather than null, matching the failure
        // value used by onProductDetailsResult.
        if (billingClient?.isReady != true) {
            callback("")
            return
        }
        
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Details arrive later through the adapter, which gets the product id, a tag and the
        // callback; nothing is returned here.
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams, BillingResponseAdapter(productId, 0, callback))
    }

    /**
     * Get subscription pricing phase info with callback
     * @param productId Product ID to get pricing for
     * @param callback Callback with SubscriptionOfferDetails result
     */
    fun getSubscriptionPricingPhase(productId: String, callback: (ProductDetails.SubscriptionOfferDetails?) -> Unit) {
        // When the client is not ready, the callback receives null at once.
        if (billingClient?.isReady != true) {
            callback(null)
            return
        }
        
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // The same query as getSubscriptionOriginalPrice, but with a different tag, so its result
        // is handled differently.
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams, BillingResponseAdapter(productId, 1, callback))
    }

    /**
     * Get product price as formatted string
     * @param productId Product ID to get pricing for
     * @param productType Product type (inapp/subs)
     * @param callback Callback with price string result
     */
    fun getProductPrice(productId: String, productType: String, callback: (String) -> Unit) {
        // productType is passed straight to the query, so it should be
        // BillingClient.ProductType.INAPP or SUBS.
        if (billingClient?.isReady != true) {
            callback("")
            return
        }

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Results are delivered through ProductDetailsCallback along with the product type, which
        // the matching companion handler switches on.
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsCallback(productId, callback, productType, 0))
    }

    /**
     * Get product price in micros (only subscriptions report a price, others give 0)
     */
    fun getProductPriceLong(productId: String, productType: String, callback: (Long) -> Unit) {
        // When the client is not ready, the callback receives 0 at once, the same value used for a
        // failed query or a non-subscription product.
        if (billingClient?.isReady != true) {
            callback(0L)
            return
        }

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Uses the same kind of callback as getProductPrice with a different tag, and the result
        // is a price in micros.
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsCallback(productId, callback, productType, 1))
    }

    // MARK: - BillingClientStateListener

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On OK, readiness is set first, so listeners and the restore that follow can see the
        // ready state.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Successfully connected to billing service
            try {
                _isReady.value = true
            } catch (e: Exception) {
                TODO("Not yet implemented")
            }
            
            // Notify ready listener
            billingReadyListener?.invoke()
            
            // Start restoring purchases; state is updated inside restorePurchases
            restorePurchases { }
        } else {
            // Failed to connect to billing service
            _isReady.value = false
        }
    }

    /**
     * No reconnect is started here; the client was built with automatic service reconnection, and
     * readiness is only set back to true by a later OK setup.
     */
    override fun onBillingServiceDisconnected() {
        _isReady.value = false
    }

    // MARK: - PurchasesUpdatedListener

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only an OK code with a non-null list updates state; a cancel or any error leaves the
        // flows unchanged and passes null to the UI listener.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Update purchases state
            _purchases.value = purchases
            
            // Separate subscriptions and IAP
            val newSubs = purchases.filter { it.products.any { id -> isSubscriptionProduct(id) } }
            // In-app detection here uses getIAPProductList, while the restore path checks the same
            // two ids as literals.
            val newIaps = purchases.filter { it.products.any { id -> getIAPProductList().contains(id) } }
            
            // Update subscriptions and IAP state
            val current = _subscriptions.value ?: emptyList()
            val currentIap = _inAppPurchases.value ?: emptyList()
            // Both lists are appended to rather than replaced, so entries already held stay
            // alongside the new ones.
            _subscriptions.value = current + newSubs
            _inAppPurchases.value = currentIap + newIaps
            
            // Process each purchase (acknowledge or consume)
            for (purchase in purchases) {
                // Pending purchases are left alone; they are handled when a later update reports
                // them as PURCHASED.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    // Nếu là IAP (credit package), gọi consume thay vì acknowledge
                    if (newIaps.contains(purchase)) {
                        // Consuming a credit package lets it be bought again, and the consume
                        // result is ignored here.
                        consumePurchase(purchase) { }
                    } else {
                        // Subscriptions and any purchase outside the in-app id list are
                        // acknowledged instead of consumed.
                        acknowledgePurchase(purchase)
                    }
                }
            }
            
            // Gọi callback ra UI
            purchaseUpdateListener?.invoke(billingResult, purchases)
        } else {
            // Gọi callback ra UI khi có lỗi hoặc bị hủy
            purchaseUpdateListener?.invoke(billingResult, null)
        }
    }

    // MARK: - Private Methods

    /**
     * Acknowledge a purchase
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        // The state check is repeated here, so calls from either the restore path or the update
        // path skip pending and already acknowledged purchases; the acknowledge result is not
        // checked.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { }
        }
    }

    /**
     * Consume a purchase (for IAP)
     */
    private fun consumePurchase(purchase: Purchase, onResult: (Boolean) -> Unit) {
        // Only the purchase state is checked, not acknowledgement, and a non-purchased state
        // reports false at once.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // onResult reports true only for an OK response; if billingClient is null, onResult is
            // never called.
            billingClient?.consumeAsync(consumeParams) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onResult(true)
                } else {
                    onResult(false)
                }
            }
        } else {
            onResult(false)
        }
    }

    /**
     * Check if product is a subscription
     */
    private fun isSubscriptionProduct(productId: String): Boolean {
        // Chỉ trả về true nếu là subscription, còn lại là IAP
        return productId == "chatdi_pro_weekly" || productId == "chatdi_pro_monthly" || productId == "chatdi_pro_yearly"
    }

    /**
     * Check if Google Play Services is available
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Only the success code 0 counts as available, so any other status, such as one that needs
        // an update, returns false.
        return resultCode == 0
    }

    /**
     * Check if BillingClient is ready
     */
    fun isBillingReady(): Boolean {
        // This reads the client directly, so it can differ from the isReady flow, for example when
        // the library has reconnected without a new setup callback.
        return billingClient?.isReady == true
    }

    /**
     * End billing connection
     */
    fun endConnection() {
        // The client is set to null so that every later call sees it as not ready, while the
        // purchase flows keep their last values.
        billingClient?.endConnection()
        billingClient = null
        _isReady.value = false
    }

    /**
     * Đăng ký listener để nhận thông báo khi billing sẵn sàng
     */
    fun setBillingReadyListener(listener: (() -> Unit)?) {
        // Only one listener is held: setting a new one replaces the old one, and null removes it.
        billingReadyListener = listener
    }
    
    /**
     * Đăng ký listener để xử lý kết quả mua hàng từ BillingClient
     */
    fun setPurchaseUpdateListener(listener: ((BillingResult, List<Purchase>?) -> Unit)?) {
        // The listener is called after the flows are updated and acknowledging or consuming has
        // started.
        purchaseUpdateListener = listener
    }
}
