/*
 * Wraps the ad outcomes of the returning-user popup as no-argument Kotlin callbacks, each
 * forwarding to a static handler.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function0;

public final class PopupOldUserFunction0 implements Function0 {
    public final PopupOldUserActivity activity;
    public final int mode;

    public PopupOldUserFunction0(PopupOldUserActivity popupOldUserActivity, int i) {
        this.mode = i;
        this.activity = popupOldUserActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 reports that no ad was found. Mode 1 finishes back to the main screen, and any
        // other value finishes after the ad.
        switch (mode) {
            case 0:
                return PopupOldUserActivity.showAdNotFound(activity);
            case 1:
                return PopupOldUserActivity.finishToMainScreen(activity);
            default:
                return PopupOldUserActivity.finishAfterAd(activity);
        }
    }
}
