// Stand-in for Google Mobile Ads' mediation load callback (an ad service, not rebuilt here): an
// adapter reports its loaded ad (and gets the callback for the ad's events) or the load's error.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
