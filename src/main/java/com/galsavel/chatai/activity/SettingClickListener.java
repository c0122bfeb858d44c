/*
 * One click listener class serves fifteen settings buttons. Modes 0 to 13 each pick a specific
 * SettingActivity method, and any other value falls through to sharing. Unlike most of these
 * dispatchers, it calls instance methods directly and passes the clicked view along.
 */
package com.galsavel.chatai.activity;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int mode;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.mode = i;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode is fixed per button when the listener is created. For example, a listener built
        // with 13 opens the language picker, while one built with 14 or 99 runs the share handler.
        // A wrong number silently wires a button to another action.
        switch (mode) {
            case 0:
                activity.goBack(view);
                break;
            case 1:
                activity.openPrivacyPolicy(view);
                break;
            case 2:
                activity.showRatingDialog(view);
                break;
            case 3:
                activity.openReportUs(view);
                break;
            case 4:
                activity.openTerms(view);
                break;
            case 5:
                activity.requestNotificationPermissionClick(view);
                break;
            case 6:
                activity.openKindaLink(view);
                break;
            case 7:
                activity.openPayWall(view);
                break;
            case 8:
                activity.openSetWidget(view);
                break;
            case 9:
                activity.openInstagram(view);
                break;
            case 10:
                activity.openX(view);
                break;
            case 11:
                activity.openLinkedin(view);
                break;
            case 12:
                activity.restorePurchases(view);
                break;
            case 13:
                activity.openLanguagePicker(view);
                break;
            default:
                activity.onShareClicked(view);
                break;
        }
    }
}
