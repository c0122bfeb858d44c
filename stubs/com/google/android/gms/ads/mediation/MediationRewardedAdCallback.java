// Stand-in for Google Mobile Ads' callback for a mediated rewarded ad's events (an ad service, not
// rebuilt here).
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();

    void onUserEarnedReward();
}
