/*
 * Routes Play Billing listener callbacks to static BillingClientManager handlers, carrying a
 * Kotlin callback along with either a product id or a manager. Instances from the first
 * constructor serve product-details responses and choose the handler by mode. Instances from the
 * second constructor get mode 2 and serve the purchases query.
 */
package com.galsavel.chatai.utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BillingResponseAdapter implements ProductDetailsResponseListener, PurchasesResponseListener {
    public final Function1 callback;
    public final int mode;
    public final String productId;
    public final BillingClientManager manager;

    public BillingResponseAdapter(String str, int i, Function1 function1) {
        this.mode = i;
        this.callback = function1;
        this.productId = str;
        // The product-details constructor leaves manager null, so onQueryPurchasesResponse on such
        // an instance passes null as the manager.
        this.manager = null;
    }

    public BillingResponseAdapter(BillingClientManager billingClientManager, Function1 function1) {
        this.mode = 2;
        this.manager = billingClientManager;
        this.callback = function1;
        this.productId = null;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // Mode 0 goes to onProductDetailsResult; any other mode, including the 2 set by the
        // manager constructor, goes to onProductDetailsFetched with the same arguments.
        switch (this.mode) {
            case 0:
                BillingClientManager.onProductDetailsResult(this.callback, this.productId, billingResult, queryProductDetailsResult);
                return;
            default:
                BillingClientManager.onProductDetailsFetched(this.callback, this.productId, billingResult, queryProductDetailsResult);
                return;
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingClientManager.onPurchasesQueried(this.manager, this.callback, billingResult, list);
    }
}
