/*
 * Wraps one of three character-preview steps as a no-argument Kotlin callback bound to one
 * CharacterPreviewActivity.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function0;

public final class CharacterPreviewFunction0 implements Function0 {
    public final int mode;
    public final CharacterPreviewActivity activity;

    public CharacterPreviewFunction0(CharacterPreviewActivity characterPreviewActivity, int i) {
        this.mode = i;
        this.activity = characterPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Returns the static method's result as the callback value. Mode 0 reads the unlock state,
        // 1 builds the native-ad helper, and anything else runs the reward-unlock step.
        switch (mode) {
            case 0:
                return CharacterPreviewActivity.readCharacterUnlock(this.activity);
            case 1:
                return CharacterPreviewActivity.createNativeAdHelper(this.activity);
            default:
                return CharacterPreviewActivity.onRewardUnlocked(this.activity);
        }
    }
}
