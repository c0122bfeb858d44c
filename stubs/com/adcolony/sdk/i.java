// Stand-in: AdColony's renamed SDK entry (an ad service, not rebuilt here). No AdColony service
// runs, so a banner request for a zone is written to the log and nothing loads.
package com.adcolony.sdk;

import android.util.Log;

public final class i {
  private i() {}

  public static boolean f(String zoneId, Object listener, m_2 adSize, Object options) {
    Log.d("AdColony", "no AdColony service: banner for zone " + zoneId + " not loaded");
    return false;
  }
}
