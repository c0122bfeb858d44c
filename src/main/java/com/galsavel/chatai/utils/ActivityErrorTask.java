/*
 * Wraps an activity, an exception and an integer mode in a Runnable so a download or save failure
 * can be reported later, for example posted through runOnUiThread from a worker thread.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;

public final class ActivityErrorTask implements Runnable {
    public final Activity activity;
    public final Exception error;
    public final int mode;

    public ActivityErrorTask(Activity activity, Exception exc, int i) {
        this.mode = i;
        this.activity = activity;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 reports an image download failure, 1 an image save failure and 2 a video download
        // failure; every other value, negative ones included, reports a video save failure.
        switch (this.mode) {
            case 0:
                ImageDownloadHelper.showImageDownloadFailure(this.activity, this.error);
                return;
            case 1:
                ImageDownloadHelper.showImageSaveFailure(this.activity, this.error);
                return;
            case 2:
                VideoDownloadHelper.showDownloadFailure(this.activity, this.error);
                return;
            default:
                VideoDownloadHelper.showSaveFailure(this.activity, this.error);
                return;
        }
    }
}
