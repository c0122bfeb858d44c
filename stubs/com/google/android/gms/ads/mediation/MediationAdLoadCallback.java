// Stand-in for Google Mobile Ads' mediation load callback (an ad service, not rebuilt here); no
// member of it is called.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<A, C> {}
