// Stand-in for Google Mobile Ads' mediated rewarded ad (an ad service, not rebuilt here).
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
