// Stand-in for the renamed Meta ad-event logging helper the ad code calls (an ad/analytics service,
// not rebuilt here): writes each ad event to the log instead of sending it.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;
import ads.format.AdFormat;
import com.google.android.gms.ads.ResponseInfo;

public final class j {
  private static final String TAG = "AdEvents";

  /** An ad request for adUnitId. */
  public static void u(Context context, String adUnitId, AdFormat format) {
    Log.d(TAG, "request " + format + " " + adUnitId);
  }

  /** An ad of adUnitId loaded. */
  public static void t(Context context, String adUnitId, AdFormat format, ResponseInfo responseInfo) {
    Log.d(TAG, "loaded " + format + " " + adUnitId);
  }

  /** A click on an ad of adUnitId. */
  public static void i(Context context, String adUnitId) {
    Log.d(TAG, "click " + adUnitId);
  }
}
