/*
 * Posts either closing the paywall or showing its close button.
 */
package com.galsavel.chatai.activity;

public final class PayWallRunnable implements Runnable {
    public final PayWallActivity activity;
    public final int mode;

    public PayWallRunnable(PayWallActivity payWallActivity, int i) {
        this.mode = i;
        this.activity = payWallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 finishes the activity, and any other value only reveals the close button.
        switch (mode) {
            case 0:
                PayWallActivity.finishActivity(activity);
                break;
            default:
                PayWallActivity.showCloseButton(activity);
                break;
        }
    }
}
