/*
 * Carries a price string to the paywall so the text can be set later.
 */
package com.galsavel.chatai.activity;

public final class PayWallStringRunnable implements Runnable {
    public final PayWallActivity activity;
    public final String text;
    public final int mode;

    /**
     * Text is the first argument and mode the last. Mode 0 shows the week price, and anything else
     * shows the year price.
     */
    public PayWallStringRunnable(String text, PayWallActivity activity, int i) {
        this.mode = i;
        this.text = text;
        this.activity = activity;

    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                PayWallActivity.showWeekPrice(activity, text);
                break;
            default:
                PayWallActivity.updateYearPriceText(activity, text);
                break;
        }
    }
}
