// Stand-in: Google Mobile Ads' mediation banner listener (an ad service, not rebuilt here).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
  void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);
}
