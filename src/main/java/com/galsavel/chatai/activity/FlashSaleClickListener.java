/*
 * Routes clicks on FlashSaleActivity views to its setupListeners handlers. Each gets the activity
 * and the clicked view, and each instance is fixed to one handler by its selector.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class FlashSaleClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final FlashSaleActivity activity;

    public FlashSaleClickListener(FlashSaleActivity flashSaleActivity, int i) {
        this.selector = i;
        this.activity = flashSaleActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                FlashSaleActivity.setupListeners$lambda$0(this.activity, view);
                return;
            case 1:
                FlashSaleActivity.setupListeners$lambda$1(this.activity, view);
                return;
            case 2:
                FlashSaleActivity.setupListeners$lambda$2(this.activity, view);
                return;
            case 3:
                FlashSaleActivity.setupListeners$lambda$3(this.activity, view);
                return;
            // Selector 4 and every unlisted value, negatives included, run
            // setupListeners$lambda$5.
            default:
                FlashSaleActivity.setupListeners$lambda$5(this.activity, view);
                return;
        }
    }
}
