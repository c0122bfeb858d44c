/*
 * Product-details listener that carries a product id, a tag and a Kotlin callback, and passes all
 * three, together with the billing result and the query result, to one of BillingClientManager's
 * tagged handlers.
 */
package com.galsavel.chatai.utils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import kotlin.jvm.functions.Function1;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final Function1 callback;
    public final int mode;
    public final String productId;
    public final String tag;

    /**
     * The parameter order differs from the field order: product id, then callback, then tag, then
     * mode.
     */
    public ProductDetailsCallback(String str, Function1 function1, String str2, int i) {
        this.mode = i;
        this.productId = str;
        this.callback = function1;
        this.tag = str2;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // Mode 0 picks onProductDetailsWithTagResult; every other value picks
        // onProductDetailsWithTagFetched, with the same five arguments.
        switch (this.mode) {
            case 0:
                BillingClientManager.onProductDetailsWithTagResult(this.productId, this.callback, this.tag, billingResult, queryProductDetailsResult);
                return;
            default:
                BillingClientManager.onProductDetailsWithTagFetched(this.productId, this.callback, this.tag, billingResult, queryProductDetailsResult);
                return;
        }
    }
}
