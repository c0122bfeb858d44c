// Stand-in for Google Mobile Ads' RewardedAd (an ad service, not rebuilt here): a load fills with a
// placeholder ad (unless MobileAds.failingAdUnitIds names the unit); a show reports shown, impression,
// the reward (1 "reward"), then dismissed, on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
  private final String adUnitId;
  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;

  RewardedAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    MobileAds.post(() -> {
      LoadAdError error = MobileAds.loadError(adUnitId);
      if (error != null) callback.onAdFailedToLoad(error);
      else callback.onAdLoaded(new RewardedAd(adUnitId));
    });
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public ResponseInfo getResponseInfo() {
    return new ResponseInfo("stand-in");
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
   * Nothing is displayed in this stub: shown and impression (when a callback is set), then always
   * a fixed reward of 1 "reward", then dismissed are posted, while the real ad rewards from its
   * own ad unit.
   */
  public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    MobileAds.post(() -> {
      if (callback != null) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
      }
      rewardListener.onUserEarnedReward(new RewardItem() {
        @Override public int getAmount() { return 1; }
        @Override public String getType() { return "reward"; }
      });
      if (callback != null) callback.onAdDismissedFullScreenContent();
    });
  }
}
