// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here): a load fills with a
// placeholder ad (unless MobileAds.failingAdUnitIds names the unit); a show reports shown, impression,
// then dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
  private final String adUnitId;
  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;

  InterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    MobileAds.post(() -> {
      LoadAdError error = MobileAds.loadError(adUnitId);
      if (error != null) callback.onAdFailedToLoad(error);
      else callback.onAdLoaded(new InterstitialAd(adUnitId));
    });
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /**
   * This stub gives a new record with a fixed adapter name on each call; the real ad gives the
   * response from its own load.
   */
  public ResponseInfo getResponseInfo() {
    return new ResponseInfo("stand-in");
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public OnPaidEventListener getOnPaidEventListener() {
    return onPaidEventListener;
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    onPaidEventListener = listener;
  }

  /**
   * Nothing is displayed in this stub: the activity is ignored, and the three callbacks are only
   * posted when a callback is set, so with none the call does nothing.
   */
  public void show(Activity activity) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    if (callback == null) return;
    MobileAds.post(() -> {
      callback.onAdShowedFullScreenContent();
      callback.onAdImpression();
      callback.onAdDismissedFullScreenContent();
    });
  }
}
