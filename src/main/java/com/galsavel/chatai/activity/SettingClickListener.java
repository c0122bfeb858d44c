package com.galsavel.chatai.activity;

import android.view.View;

/**
 * One listener for every settings row, chosen by mode. Values 0 to 13 map to the cases below, and
 * anything else, including negatives, shares the app. A new row needs its own case before default;
 * otherwise its index silently triggers sharing.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int mode;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.mode = i;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingActivity.goBack(activity, view);
                break;
            case 1:
                SettingActivity.openPrivacyPolicy(activity, view);
                break;
            case 2:
                SettingActivity.showRatingDialog(activity, view);
                break;
            case 3:
                SettingActivity.openReportUs(activity, view);
                break;
            case 4:
                SettingActivity.openTerms(activity, view);
                break;
            case 5:
                SettingActivity.requestNotificationPermissionClick(activity, view);
                break;
            case 6:
                SettingActivity.openWebsiteLink(activity, view);
                break;
            case 7:
                SettingActivity.openPayWall(activity, view);
                break;
            case 8:
                SettingActivity.openSetWidget(activity, view);
                break;
            case 9:
                SettingActivity.openInstagram(activity, view);
                break;
            case 10:
                SettingActivity.openX(activity, view);
                break;
            case 11:
                SettingActivity.openLinkedin(activity, view);
                break;
            case 12:
                SettingActivity.restorePurchases(activity, view);
                break;
            case 13:
                SettingActivity.openLanguagePicker(activity, view);
                break;
            default:
                SettingActivity.onShareClicked(activity, view);
                break;
        }
    }
}
