/*
 * Carries one string into one of three UploadImageActivity onNavigate handlers, picked by
 * selector, and passes the text exactly as stored.
 */
package com.galsavel.chatai.activity;

public final class UploadImageStringRunnable implements Runnable {
    // Which task of the activity this runnable runs.
    public final int selector;
    public final UploadImageActivity activity;
    public final String text;

    public UploadImageStringRunnable(UploadImageActivity uploadImageActivity, String str, int i) {
        this.selector = i;
        this.activity = uploadImageActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                UploadImageActivity.onNavigate$lambda$2(this.activity, this.text);
                return;
            case 1:
                UploadImageActivity.onNavigate$lambda$3(this.activity, this.text);
                return;
            // Selector 2 and any other value outside 0 and 1 run onNavigate$lambda$4.
            default:
                UploadImageActivity.onNavigate$lambda$4(this.activity, this.text);
                return;
        }
    }
}
