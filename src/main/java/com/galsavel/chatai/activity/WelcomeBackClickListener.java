/*
 * Maps clicks on WelcomeBackActivity views to initViews$lambda$2 or initViews$lambda$3 with the
 * clicked view.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class WelcomeBackClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final WelcomeBackActivity activity;

    public WelcomeBackClickListener(WelcomeBackActivity welcomeBackActivity, int i) {
        this.selector = i;
        this.activity = welcomeBackActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                WelcomeBackActivity.initViews$lambda$2(this.activity, view);
                return;
            // Every selector other than 0, negatives included, runs initViews$lambda$3.
            default:
                WelcomeBackActivity.initViews$lambda$3(this.activity, view);
                return;
        }
    }
}
