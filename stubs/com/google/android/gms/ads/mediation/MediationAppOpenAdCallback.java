// Stand-in for Google Mobile Ads' mediation app-open callback (an ad service, not rebuilt here); no
// member of it is called.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback {}
