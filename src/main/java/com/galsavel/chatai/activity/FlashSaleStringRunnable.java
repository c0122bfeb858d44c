/*
 * Carries one string into one of two FlashSaleActivity remote-config handlers. The handler is
 * chosen by which constructor built the instance rather than by a passed number.
 */
package com.galsavel.chatai.activity;

public final class FlashSaleStringRunnable implements Runnable {
    // Set by which constructor was used: 0 for (text, activity), 1 for (activity, text).
    public final int selector;
    public final FlashSaleActivity activity;
    public final String text;

    /**
     * Text-first argument order selects loadRemoteConfig$lambda$5$lambda$2, so swapping the two
     * arguments switches the handler.
     */
    public FlashSaleStringRunnable(String str, FlashSaleActivity flashSaleActivity) {
        this.selector = 0;
        this.text = str;
        this.activity = flashSaleActivity;
    }

    /**
     * Activity-first argument order selects loadRemoteConfig$lambda$5$lambda$3.
     */
    public FlashSaleStringRunnable(FlashSaleActivity flashSaleActivity, String str) {
        this.selector = 1;
        this.activity = flashSaleActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                FlashSaleActivity.loadRemoteConfig$lambda$5$lambda$2(this.activity, this.text);
                return;
            default:
                FlashSaleActivity.loadRemoteConfig$lambda$5$lambda$3(this.activity, this.text);
                return;
        }
    }
}
