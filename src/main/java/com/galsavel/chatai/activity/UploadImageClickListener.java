package com.galsavel.chatai.activity;

import android.view.View;

/**
 * Routes a click to one of two setup handlers of UploadImageActivity.
 */
public final class UploadImageClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final UploadImageActivity activity;

    public UploadImageClickListener(UploadImageActivity uploadImageActivity, int i) {
        this.selector = i;
        this.activity = uploadImageActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; every other selector runs setupClickListeners$lambda$10.
        switch (this.selector) {
            case 0:
                UploadImageActivity.setupClickListeners$lambda$7(this.activity, view);
                return;
            default:
                UploadImageActivity.setupClickListeners$lambda$10(this.activity, view);
                return;
        }
    }
}
