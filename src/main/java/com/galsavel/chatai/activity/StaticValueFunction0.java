/*
 * Supplies no-argument Kotlin callbacks that need no activity. Each mode calls a static method on
 * one of several activities and returns its result. Modes 0 to 8 are listed explicitly, and any
 * other value reads UploadImageActivity's second reward-credit setting.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function0;

public final class StaticValueFunction0 implements Function0 {
    /**
     * No activity is stored, because every branch calls a static method.
     */
    public final int mode;

    public StaticValueFunction0(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Results vary by branch, such as a blank credit, an empty string or a Unit. Callers must
        // expect the type of the mode they chose.
        switch (this.mode) {
            case 0:
                return SplashActivity2$handleShowAdOpen$1.invokeFallback();
            case 1:
                return CharacterPreviewActivity.readCharacterUnlockDefault();
            case 2:
                return CharacterPreviewActivity.createNativeAdHelperDefault();
            case 3:
                return CharacterPreviewActivity.onRewardUnlockedDefault();
            case 4:
                return ChatActivity.blankCredit();
            case 5:
                return ChatActivity.emptyUnit();
            case 6:
                return MainActivity.getEmptyString();
            case 7:
                return SettingActivity.returnUnit();
            case 8:
                return UploadImageActivity.readEnableRewardCreditImage1();
            default:
                return UploadImageActivity.readEnableRewardCreditImage2();
        }
    }
}
