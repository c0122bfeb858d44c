// Stand-in for Google Mobile Ads' callback for a mediated interstitial's events (an ad service, not
// rebuilt here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
