// Stand-in for Google Mobile Ads' callback for a mediated native ad's events (an ad service, not
// rebuilt here).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void reportAdImpression();

    void reportAdClicked();
}
