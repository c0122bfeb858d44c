/*
 * Maps clicks on LanguageActivity views to initViews$lambda$5 or initViews$lambda$6, passing the
 * clicked view.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity languageActivity, int i) {
        this.selector = i;
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                LanguageActivity.initViews$lambda$5(this.activity, view);
                return;
            // Every selector other than 0, negatives included, runs initViews$lambda$6.
            default:
                LanguageActivity.initViews$lambda$6(this.activity, view);
                return;
        }
    }
}
