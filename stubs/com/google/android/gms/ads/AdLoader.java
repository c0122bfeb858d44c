// Stand-in for Google Mobile Ads' AdLoader (an ad service, not rebuilt here): a native load fills with
// a placeholder NativeAd on the main looper, or fails when MobileAds.failingAdUnitIds names the unit.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener nativeListener;
  private final AdListener adListener;

  AdLoader(Builder builder) {
    adUnitId = builder.adUnitId;
    nativeListener = builder.nativeListener;
    adListener = builder.adListener;
  }

  /**
   * The request is ignored in this stub; fill or failure depends only on the ad unit id.
   */
  public void loadAd(AdRequest request) {
    MobileAds.post(() -> {
      LoadAdError error = MobileAds.loadError(adUnitId);
      if (error != null) {
        if (adListener != null) adListener.onAdFailedToLoad(error);
        return;
      }
      if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(adUnitId));
      if (adListener != null) adListener.onAdLoaded();
    });
  }

  public static class Builder {
    final String adUnitId;
    NativeAd.OnNativeAdLoadedListener nativeListener;
    AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      nativeListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    /**
     * The options are dropped in this stub, while the real builder applies them to the native ads
     * it loads.
     */
    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
