// Stand-in for a renamed Meta app-events holder the ad library's purchase listener reads (an
// analytics service, not rebuilt here): a is the Adjust event token for purchases, set where
// Adjust starts.
package com.facebook.appevents;

public final class h {
  public static String a;
}
