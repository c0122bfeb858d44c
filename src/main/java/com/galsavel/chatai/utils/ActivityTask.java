/*
 * Wraps an activity and an integer mode in a Runnable that, when run, shows one of five success
 * notices from the image or video download helpers.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;

public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityTask(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 2 go to ImageDownloadHelper; 3 and every other value go to
        // VideoDownloadHelper, whose two methods show the same download_success toast.
        switch (this.mode) {
            case 0:
                ImageDownloadHelper.notifyImageSaved(this.activity);
                return;
            case 1:
                ImageDownloadHelper.notifyImageSavedLegacy(this.activity);
                return;
            case 2:
                ImageDownloadHelper.notifyImageReady(this.activity);
                return;
            case 3:
                VideoDownloadHelper.notifyVideoSavedUi(this.activity);
                return;
            default:
                VideoDownloadHelper.notifyVideoSaved(this.activity);
                return;
        }
    }
}
