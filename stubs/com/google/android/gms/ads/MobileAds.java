// Stand-in for Google Mobile Ads' MobileAds entry point (an ad service, not rebuilt here). Every ad
// of this stand-in loads on the main looper with a plain placeholder; an ad unit id added to
// failingAdUnitIds (or "*" for all) makes its loads fail with "No fill", so a test can take the
// app's fallback.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MobileAds {
  public static final Set<String> failingAdUnitIds = new CopyOnWriteArraySet<>();
  private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    requestConfiguration = configuration;
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    post(() -> listener.onInitializationComplete(new com.google.android.gms.ads.initialization.InitializationStatus()));
  }

  /** The error a load of adUnitId ends with, or null when it fills. */
  public static LoadAdError loadError(String adUnitId) {
    if (failingAdUnitIds.contains("*") || failingAdUnitIds.contains(adUnitId)) {
      return new LoadAdError(3, "No fill", "com.google.android.gms.ads", null, null);
    }
    return null;
  }

  public static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
