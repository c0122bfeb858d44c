/*
 * Zero-argument Kotlin callbacks for WelcomeBackActivity's ad loading and navigation steps. Each
 * case returns what its handler returns, so the result of invoke depends on the selector.
 */
package com.galsavel.chatai.activity;

import kotlin.jvm.functions.Function0;

public final class WelcomeBackSupplier implements Function0 {
    // Which function of the activity this instance invokes.
    public final int selector;
    public final WelcomeBackActivity activity;

    public WelcomeBackSupplier(WelcomeBackActivity welcomeBackActivity, int i) {
        this.selector = i;
        this.activity = welcomeBackActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return WelcomeBackActivity.proceedToNextScreen$lambda$14(this.activity);
            case 1:
                return WelcomeBackActivity.loadAndShowInterstitialAd$lambda$17(this.activity);
            case 2:
                return WelcomeBackActivity.setupNativeAd$lambda$11(this.activity);
            case 3:
                return WelcomeBackActivity.loadInterAd$lambda$8(this.activity);
            // Selector 4 and unlisted values run loadInterAd$lambda$7, while selector 3 runs
            // loadInterAd$lambda$8.
            default:
                return WelcomeBackActivity.loadInterAd$lambda$7(this.activity);
        }
    }
}
