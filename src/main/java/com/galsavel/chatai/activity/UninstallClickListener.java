/*
 * Serves three UninstallActivity buttons. Selector 0 closes the screen with finish, 1 calls
 * openReason, and anything else calls openReportUs.
 */
package com.galsavel.chatai.activity;

import android.view.View;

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
        switch (this.selector) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.openReason();
                return;
            // Selectors 2 and above, and negatives, call openReportUs.
            default:
                this.activity.openReportUs();
                return;
        }
    }
}
