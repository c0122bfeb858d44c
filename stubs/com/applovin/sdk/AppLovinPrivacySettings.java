// Stand-in for AppLovin MAX's privacy settings (an ad service, not rebuilt here): keeps the consent flag.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
  private static boolean hasUserConsent;

  public static void setHasUserConsent(boolean consent, Context context) {
    hasUserConsent = consent;
  }
}
