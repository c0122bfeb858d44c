/*
 * Click listener for the two report-screen buttons, forwarding to ReportUsActivity's static
 * bridges.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class ReportUsClickListener implements View.OnClickListener {
    public final ReportUsActivity activity;
    public final int mode;

    public ReportUsClickListener(ReportUsActivity reportUsActivity, int i) {
        this.mode = i;
        this.activity = reportUsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 is the back arrow. Any other value sends the report, so the send button works
        // with any nonzero mode.
        switch (mode) {
            case 0:
                ReportUsActivity.goBack(activity, view);
                break;
            default:
                ReportUsActivity.sendReport(activity, view);
                break;
        }
    }
}
