/*
 * Dialog button listener that keeps the activity a permission request needs. Mode 0 asks
 * ImageDownloadHelper for the image permission, and any other mode asks VideoDownloadHelper for
 * the video download permission, passing the dialog and the pressed button along.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogActivityClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public DialogActivityClickListener(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ImageDownloadHelper.requestImagePermission(this.activity, dialogInterface, i);
                return;
            default:
                VideoDownloadHelper.requestDownloadPermission(this.activity, dialogInterface, i);
                return;
        }
    }
}
