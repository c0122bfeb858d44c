// Stand-in for the renamed Meta ad-event logging helper the ad code calls (an ad/analytics service,
// not rebuilt here): writes each ad event to the log instead of sending it.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;
import ads.format.AdFormat;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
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

  /** The revenue an ad of adUnitId earned. */
  public static void l(Context context, AdValue adValue, String adUnitId, ResponseInfo responseInfo, AdFormat format) {
    Log.d(TAG, "paid " + format + " " + adUnitId + " " + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
  }

  /** A click on an ad of adUnitId. */
  public static void i(Context context, String adUnitId) {
    Log.d(TAG, "click " + adUnitId);
  }

  /** The revenue an AppLovin MAX ad earned. */
  public static void k(Context context, MaxAd ad, AdFormat format) {
    Log.d(TAG, "paid " + format + " " + ad);
  }
}
