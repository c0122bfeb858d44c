// Stand-in for Google Mobile Ads' mediated app-open ad (an ad service, not rebuilt here).
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
