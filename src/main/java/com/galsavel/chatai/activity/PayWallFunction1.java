/*
 * Adapts one-argument Kotlin callbacks from billing and paging code to PayWallActivity's static
 * handlers. The meaning of the argument depends on the mode. It is a price string for 0 and 1, a
 * restore result for 2, a page number for 3, and offer details for 4 and above.
 */
package com.galsavel.chatai.activity;

import com.android.billingclient.api.ProductDetails;
import com.galsavel.chatai.utils.BillingClientManager;

import kotlin.jvm.functions.Function1;

public final class PayWallFunction1 implements Function1 {
    public final PayWallActivity activity;
    public final int mode;

    public PayWallFunction1(PayWallActivity payWallActivity, int i) {
        this.mode = i;
        this.activity = payWallActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts the argument to the type its handler expects. A mismatch between mode
        // and caller fails with ClassCastException at invoke time.
        switch (mode) {
            case 0:
                return PayWallActivity.onWeekPriceLoaded(activity, (String) obj);
            case 1:
                return PayWallActivity.onYearPriceLoaded(activity, (String) obj);
            case 2:
                return PayWallActivity.onRestoreResult(activity, (BillingClientManager.RestoreResult) obj);
            case 3:
                // Unboxes the page number, so a null argument would throw NullPointerException
                // here.
                return PayWallActivity.autoAdvancePage(activity, ((Integer) obj).intValue());
            case 4:
                // Note that the offer handlers take the offer first and the activity second, the
                // reverse of the other cases.
                return PayWallActivity.onWeekOfferLoaded((ProductDetails.SubscriptionOfferDetails) obj, activity);
            default:
                return PayWallActivity.onYearOfferLoaded((ProductDetails.SubscriptionOfferDetails) obj, activity);
        }
    }
}
