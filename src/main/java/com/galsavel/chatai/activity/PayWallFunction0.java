package com.galsavel.chatai.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Interstitial ad callback. Mode 0 runs when the ad is dismissed and any other value when it
 * fails; both go on through nextScreen, as the close button's ad callbacks do.
 */
public final class PayWallFunction0 implements Function0 {
    public final PayWallActivity activity;
    public final int mode;

    public PayWallFunction0(PayWallActivity payWallActivity, int i) {
        this.mode = i;
        this.activity = payWallActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (mode) {
            case 0:
                activity.nextScreen();
                return Unit.INSTANCE;
            default:
                activity.nextScreen();
                return Unit.INSTANCE;
        }
    }
}
