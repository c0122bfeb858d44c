/*
 * Adapts two-argument Kotlin callbacks from purchase code to PayWallActivity.
 */
package com.galsavel.chatai.activity;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PayWallFunction2 implements Function2 {
    public final PayWallActivity activity;
    public final int mode;

    public PayWallFunction2(PayWallActivity payWallActivity, int i) {
        this.mode = i;
        this.activity = payWallActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 expects a BillingResult with a purchase list. Any other value expects a success
        // flag with a message string, and a null flag would fail on unboxing.
        switch (mode) {
            case 0:
                return PayWallActivity.onPurchaseUpdated(activity, (BillingResult) obj, (List) obj2);
            default:
                return PayWallActivity.onPurchaseFinished(activity, ((Boolean) obj).booleanValue(), (String) obj2);
        }
    }
}
