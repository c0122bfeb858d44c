// Stand-in for Vungle's privacy helper under the renamed name the code calls (an ad service, not
// rebuilt here): keeps the GDPR status.
package com.vungle.ads;

public class C0_2 {
  public static Boolean gdprConsent;
  public static String gdprMessageVersion;

  public static void setGDPRStatus(boolean consent, String messageVersion) {
    gdprConsent = consent;
    gdprMessageVersion = messageVersion;
  }
}
