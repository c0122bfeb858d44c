/*
 * One click listener class serves the paywall's seven buttons. Restore, terms, privacy, the year
 * and week plan choices and continue each have a mode, and close is the fallback. Each branch
 * calls a static PayWallActivity handler with the clicked view.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class PayWallClickListener implements View.OnClickListener {
    public final PayWallActivity activity;
    public final int mode;

    public PayWallClickListener(PayWallActivity payWallActivity, int i) {
        this.mode = i;
        this.activity = payWallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode is fixed per button when the listener is made. Modes 0 to 5 map in the order
        // listed, and any other value, such as 6, closes the screen.
        switch (mode) {
            case 0:
                PayWallActivity.onRestoreClicked(activity, view);
                break;
            case 1:
                PayWallActivity.openTerms(activity, view);
                break;
            case 2:
                PayWallActivity.openPrivacy(activity, view);
                break;
            case 3:
                PayWallActivity.selectYearPlan(activity, view);
                break;
            case 4:
                PayWallActivity.selectWeekPlan(activity, view);
                break;
            case 5:
                PayWallActivity.onContinueClicked(activity, view);
                break;
            default:
                PayWallActivity.onCloseClicked(activity, view);
                break;
        }
    }
}
