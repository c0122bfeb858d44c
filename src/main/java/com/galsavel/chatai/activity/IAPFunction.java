/*
 * One-argument callbacks for IAPActivity. Selector 0 passes a RestoreResult to the updateUi
 * handler, and the rest pass a String to the loadBillingData handlers.
 */
package com.galsavel.chatai.activity;

import com.galsavel.chatai.utils.BillingClientManager;

import kotlin.jvm.functions.Function1;

public final class IAPFunction implements Function1 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final IAPActivity activity;

    public IAPFunction(IAPActivity iapActivity, int i) {
        this.selector = i;
        this.activity = iapActivity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return IAPActivity.updateUi$lambda$6(this.activity, (BillingClientManager.RestoreResult) value);
            case 1:
                return IAPActivity.loadBillingData$lambda$0(this.activity, (String) value);
            // Any selector besides 0 and 1 lands on loadBillingData$lambda$1, which also takes a
            // String.
            default:
                return IAPActivity.loadBillingData$lambda$1(this.activity, (String) value);
        }
    }
}
