// Stand-in for a renamed IronSource LevelPlay internal (an ad service, not rebuilt here) that
// app/session/DispatchRunnable runs: an ad's failure at a time, written to the log.
package com.ironsource;

import android.util.Log;
import com.unity3d.mediation.LevelPlayAdError;

public final class cb {
  public static void r(cb owner, long timestamp, LevelPlayAdError error) {
    Log.d("LevelPlay", "ad failed at " + timestamp + ": " + error);
  }
}
