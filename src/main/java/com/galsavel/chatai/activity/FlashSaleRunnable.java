/*
 * Posts one of two FlashSaleActivity steps as a Runnable: updateTimer or
 * setupLifecycleObserver$lambda$8.
 */
package com.galsavel.chatai.activity;

public final class FlashSaleRunnable implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final FlashSaleActivity activity;

    public FlashSaleRunnable(FlashSaleActivity flashSaleActivity, int i) {
        this.selector = i;
        this.activity = flashSaleActivity;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                FlashSaleActivity.updateTimer(this.activity);
                return;
            // Every selector other than 0 runs the setupLifecycleObserver step.
            default:
                FlashSaleActivity.setupLifecycleObserver$lambda$8(this.activity);
                return;
        }
    }
}
