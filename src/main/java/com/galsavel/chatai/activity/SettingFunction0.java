/*
 * Wraps SettingActivity's two ways of closing as no-argument Kotlin callbacks.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function0;

public final class SettingFunction0 implements Function0 {
    public final int mode;
    public final SettingActivity activity;

    public SettingFunction0(SettingActivity settingActivity, int i) {
        this.mode = i;
        this.activity = settingActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 finishes after the ad, and any other value finishes directly. The method's return
        // value is passed back to the caller.
        switch (mode) {
            case 0:
                return this.activity.finishAfterAd();
            default:
                return this.activity.finishScreen();
        }
    }
}
