/*
 * Posts one of three UploadImageActivity steps as a Runnable, from its network-state,
 * preload-failure and navigation handling.
 */
package com.galsavel.chatai.activity;

public final class UploadImageRunnable implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final UploadImageActivity activity;

    public UploadImageRunnable(UploadImageActivity uploadImageActivity, int i) {
        this.selector = i;
        this.activity = uploadImageActivity;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                UploadImageActivity.handleNetworkState$lambda$1$lambda$0(this.activity);
                return;
            case 1:
                UploadImageActivity.onPreloadFailed$lambda$6(this.activity);
                return;
            // Selector 2 and every unlisted value run onNavigate$lambda$5.
            default:
                UploadImageActivity.onNavigate$lambda$5(this.activity);
                return;
        }
    }
}
