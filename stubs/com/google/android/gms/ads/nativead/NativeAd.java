// Stand-in for Google Mobile Ads' NativeAd (an ad service, not rebuilt here): a placeholder native ad
// whose headline is "Ad".
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
  private final String adUnitId;
  private OnPaidEventListener onPaidEventListener;

  public NativeAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public String getHeadline() {
    return "Ad";
  }

  public String getBody() {
    return "Placeholder ad (" + adUnitId + ")";
  }

  public String getCallToAction() {
    return "Open";
  }

  public Image getIcon() {
    return new Image();
  }

  /** The placeholder sells nothing: no price, rating or advertiser. */
  public String getPrice() {
    return null;
  }

  public Double getStarRating() {
    return null;
  }

  public String getAdvertiser() {
    return null;
  }

  public ResponseInfo getResponseInfo() {
    return new ResponseInfo("stand-in");
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    onPaidEventListener = listener;
  }

  public static class Image {
    public Drawable getDrawable() {
      return new ColorDrawable(0xFF9E9E9E);
    }
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
