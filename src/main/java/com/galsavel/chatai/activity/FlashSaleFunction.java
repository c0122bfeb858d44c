/*
 * One-argument callbacks for FlashSaleActivity's billing data, remote config and UI update, keyed
 * by selector. Each case casts the argument to the type its handler takes and returns the
 * handler's result.
 */
package com.galsavel.chatai.activity;

import com.android.billingclient.api.ProductDetails;
import com.galsavel.chatai.utils.BillingClientManager;

import kotlin.jvm.functions.Function1;

public final class FlashSaleFunction implements Function1 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final FlashSaleActivity activity;

    public FlashSaleFunction(FlashSaleActivity flashSaleActivity, int i) {
        this.selector = i;
        this.activity = flashSaleActivity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return FlashSaleActivity.loadBillingData$lambda$4(this.activity, (String) value);
            case 1:
                return FlashSaleActivity.loadRemoteConfig$lambda$5(this.activity, (String) value);
            case 2:
                // This handler takes its arguments in reverse order, the offer details first and
                // the activity second.
                return FlashSaleActivity.loadBillingData$lambda$6((ProductDetails.SubscriptionOfferDetails) value, this.activity);
            // Selector 3 and any other value expect a BillingClientManager.RestoreResult.
            default:
                return FlashSaleActivity.updateUi$lambda$10(this.activity, (BillingClientManager.RestoreResult) value);
        }
    }
}
