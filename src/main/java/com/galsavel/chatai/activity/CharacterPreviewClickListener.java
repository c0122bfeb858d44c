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
        // 0 runs the close button's back press; every other value, negatives included, the chat button's showAdsReward.
        switch (this.selector) {
            case 0:
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                this.activity.showAdsReward();
                return;
        }
    }
}
