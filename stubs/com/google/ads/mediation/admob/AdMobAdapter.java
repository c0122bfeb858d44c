// Stand-in for Google Mobile Ads' AdMob mediation adapter class (an ad service, not rebuilt here):
// only named as the key of a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {}
