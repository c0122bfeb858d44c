// Stand-in: AdColony's mediation adapter for Google ads (an ad service, not rebuilt here): its log tag.
package com.google.ads.mediation.adcolony;

public class AdColonyMediationAdapter {
  public static final String TAG = "AdColonyMediationAdapter";
}
