/*
 * Posts one of three UI steps to run later on a stored BaseActivity, chosen by mode.
 */
package com.galsavel.chatai.activity;

public final class BaseActivityRunnable implements Runnable {
    public final BaseActivity activity;
    public final int mode;

    public BaseActivityRunnable(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch casts the activity to its own subclass. For example, mode 1 needs a
        // SettingActivity, and any value above 1 needs a WelcomeActivity.
        switch (mode) {
            case 0:
                NativeFullScreenCharacter.showCloseButton((NativeFullScreenCharacter) activity);
                break;
            case 1:
                SettingActivity.updateProgress((SettingActivity) activity);
                break;
            default:
                WelcomeActivity.applyHelpGradient((WelcomeActivity) activity);
                break;
        }
    }
}
