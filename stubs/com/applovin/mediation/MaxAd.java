// Stand-in for AppLovin MAX's loaded-ad record (an ad service, not rebuilt here).
package com.applovin.mediation;

public interface MaxAd {}
