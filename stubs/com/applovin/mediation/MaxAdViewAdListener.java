// Stand-in for AppLovin MAX's banner listener (an ad service, not rebuilt here).
package com.applovin.mediation;

public interface MaxAdViewAdListener {
  void onAdLoaded(MaxAd ad);

  void onAdLoadFailed(String adUnitId, MaxError error);

  void onAdDisplayed(MaxAd ad);

  void onAdDisplayFailed(MaxAd ad, MaxError error);

  void onAdClicked(MaxAd ad);

  void onAdCollapsed(MaxAd ad);

  void onAdExpanded(MaxAd ad);

  void onAdHidden(MaxAd ad);
}
