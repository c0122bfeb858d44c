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
        // Only 0 is special (the back arrow's back press); every other selector runs the generate button's onGenerate.
        switch (this.selector) {
            case 0:
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                this.activity.onGenerate();
                return;
        }
    }
}
