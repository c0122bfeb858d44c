package com.galsavel.chatai.activity;

import android.view.View;

/**
 * Routes a click to one of three UninstallActivity handlers, chosen by a selector fixed at
 * construction.
 */
public final class UninstallClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final UninstallActivity activity;

    public UninstallClickListener(UninstallActivity uninstallActivity, int i) {
        this.selector = i;
        this.activity = uninstallActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors other than 0 and 1 all reach the last handler; no value is rejected.
        switch (this.selector) {
            case 0:
                UninstallActivity.initViews$lambda$0(this.activity, view);
                return;
            case 1:
                UninstallActivity.initViews$lambda$2(this.activity, view);
                return;
            default:
                UninstallActivity.initViews$lambda$3(this.activity, view);
                return;
        }
    }
}
