/*
 * Posts a pricing update for one subscription offer to run later on the paywall.
 */
package com.galsavel.chatai.activity;

import com.android.billingclient.api.ProductDetails;

public final class PayWallOfferRunnable implements Runnable {
    public final ProductDetails.SubscriptionOfferDetails details;
    public final PayWallActivity activity;
    public final int mode;

    /**
     * The offer comes first and the mode last, unlike most of these dispatchers.
     */
    public PayWallOfferRunnable(ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails, PayWallActivity payWallActivity, int i) {
        this.mode = i;
        this.details = subscriptionOfferDetails;
        this.activity = payWallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 updates year pricing and any other value updates week pricing. The same offer
        // object must match the plan the mode selects.
        switch (mode) {
            case 0:
                PayWallActivity.updateYearPricing(details, activity);
                break;
            default:
                PayWallActivity.updateWeekPricing(details, activity);
                break;
        }
    }
}
