// Stand-in for a renamed AppLovin SDK internal (an ad service, not rebuilt here) that
// app/session/DispatchRunnable runs: a report about a thread at a time, written to the log.
package com.applovin.impl;

import android.util.Log;

public final class g5_2 {
  public static void a(g5_2 owner, Thread thread, long timestamp) {
    Log.d("AppLovinSdk", "thread " + thread.getName() + " at " + timestamp);
  }
}
