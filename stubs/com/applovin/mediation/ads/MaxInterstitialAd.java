// Stand-in for AppLovin MAX's interstitial ad (an ad service, not rebuilt here): only its unit id.
package com.applovin.mediation.ads;

public class MaxInterstitialAd {
  private final String adUnitId;

  public MaxInterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
