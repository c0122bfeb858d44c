/*
 * Click listener for the four actions of the reason screen, each forwarding to a static
 * ReasonActivity handler with the clicked view.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class ReasonClickListener implements View.OnClickListener {
    public final ReasonActivity activity;
    public final int mode;

    public ReasonClickListener(ReasonActivity reasonActivity, int i) {
        this.mode = i;
        this.activity = reasonActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 closes and 1 opens home. Mode 2 starts the uninstall action, and any other value
        // dispatches a back press.
        switch (mode) {
            case 0:
                ReasonActivity.closeActivity(activity, view);
                break;
            case 1:
                ReasonActivity.openHome(activity, view);
                break;
            case 2:
                ReasonActivity.onUninstallClick(activity, view);
                break;
            default:
                ReasonActivity.dispatchBackPress(activity, view);
                break;
        }
    }
}
