// Stand-in for AppLovin MAX's rewarded ad (an ad service, not rebuilt here): only its unit id.
package com.applovin.mediation.ads;

public class MaxRewardedAd {
  private final String adUnitId;

  public MaxRewardedAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
