// Stand-in: Google Mobile Ads' mediation banner adapter (an ad service, not rebuilt here); a plain marker.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter {}
