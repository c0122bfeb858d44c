package com.galsavel.chatai.activity;

import android.view.View;

/**
 * Routes a click to one of two CharacterPreviewActivity handlers, chosen once at construction.
 */
public final class CharacterPreviewClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final CharacterPreviewActivity activity;

    public CharacterPreviewClickListener(CharacterPreviewActivity characterPreviewActivity, int i) {
        this.selector = i;
        this.activity = characterPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs the first handler; every other value, negatives included, runs the second.
        switch (this.selector) {
            case 0:
                CharacterPreviewActivity.initViews$lambda$2(this.activity, view);
                return;
            default:
                CharacterPreviewActivity.initViews$lambda$3(this.activity, view);
                return;
        }
    }
}
