/*
 * Two-argument Kotlin callback for FlashSaleActivity's billing observers. Selector 0 takes a
 * BillingResult and a List, and any other selector takes a Boolean and a String.
 */
package com.galsavel.chatai.activity;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class FlashSaleBiFunction implements Function2 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final FlashSaleActivity activity;

    public FlashSaleBiFunction(FlashSaleActivity flashSaleActivity, int i) {
        this.selector = i;
        this.activity = flashSaleActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.selector) {
            case 0:
                return FlashSaleActivity.setupBillingObservers$lambda$6(this.activity, (BillingResult) first, (List) second);
            default:
                // The Boolean is unboxed, so a null first argument throws NullPointerException.
                return FlashSaleActivity.setupBillingObservers$lambda$7(this.activity, ((Boolean) first).booleanValue(), (String) second);
        }
    }
}
