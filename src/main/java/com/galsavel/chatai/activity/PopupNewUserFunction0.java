/*
 * Wraps the ad outcomes of the new-user popup as no-argument Kotlin callbacks, each forwarding to
 * a static handler.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function0;

public final class PopupNewUserFunction0 implements Function0 {
    public final PopupNewUserActivity activity;
    public final int mode;

    public PopupNewUserFunction0(PopupNewUserActivity popupNewUserActivity, int i) {
        this.mode = i;
        this.activity = popupNewUserActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 handles a reward ad that could not be found. Mode 1 handles a skip ad that
        // failed, and any other value handles a skip ad that was closed.
        switch (mode) {
            case 0:
                return PopupNewUserActivity.onRewardAdNotFound(activity);
            case 1:
                return PopupNewUserActivity.onSkipAdFailed(activity);
            default:
                return PopupNewUserActivity.onSkipAdClosed(activity);
        }
    }
}
