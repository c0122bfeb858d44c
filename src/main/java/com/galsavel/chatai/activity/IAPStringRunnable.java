/*
 * Posts one stored string into one of IAPActivity's two loadRemoteConfig handlers, picked by
 * selector.
 */
package com.galsavel.chatai.activity;

public final class IAPStringRunnable implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final IAPActivity activity;
    public final String text;

    public IAPStringRunnable(IAPActivity iapActivity, String str, int i) {
        this.selector = i;
        this.activity = iapActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                IAPActivity.loadRemoteConfig$lambda$4$lambda$0(this.activity, this.text);
                return;
            // Every selector other than 0 runs loadRemoteConfig$lambda$4$lambda$1 with the same
            // text.
            default:
                IAPActivity.loadRemoteConfig$lambda$4$lambda$1(this.activity, this.text);
                return;
        }
    }
}
