/*
 * Two-argument callback for IAPActivity's billing observers. Selector 0 takes the Boolean and
 * String pair and other selectors take the BillingResult and List, the reverse of
 * FlashSaleBiFunction.
 */
package com.galsavel.chatai.activity;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class IAPBiFunction implements Function2 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final IAPActivity activity;

    public IAPBiFunction(IAPActivity iapActivity, int i) {
        this.selector = i;
        this.activity = iapActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.selector) {
            case 0:
                // Unboxing the Boolean throws NullPointerException if first is null.
                return IAPActivity.setupBillingObservers$lambda$10(this.activity, ((Boolean) first).booleanValue(), (String) second);
            default:
                return IAPActivity.setupBillingObservers$lambda$9(this.activity, (BillingResult) first, (List) second);
        }
    }
}
