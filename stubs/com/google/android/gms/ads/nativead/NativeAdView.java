// Stand-in for Google Mobile Ads' NativeAdView (an ad service, not rebuilt here): a plain frame that
// holds a native ad's views; setNativeAd fills the registered headline/body/action views and shows a
// visible "Ad" label.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
  private View headlineView;
  private View bodyView;
  private View callToActionView;
  private View iconView;
  private View priceView;
  private View starRatingView;
  private View advertiserView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View getHeadlineView() { return headlineView; }
  public void setHeadlineView(View view) { headlineView = view; }
  public View getBodyView() { return bodyView; }
  public void setBodyView(View view) { bodyView = view; }
  public View getCallToActionView() { return callToActionView; }
  public void setCallToActionView(View view) { callToActionView = view; }
  public View getIconView() { return iconView; }
  public void setIconView(View view) { iconView = view; }
  public View getPriceView() { return priceView; }
  public void setPriceView(View view) { priceView = view; }
  public View getStarRatingView() { return starRatingView; }
  public void setStarRatingView(View view) { starRatingView = view; }
  public View getAdvertiserView() { return advertiserView; }
  public void setAdvertiserView(View view) { advertiserView = view; }
  public MediaView getMediaView() { return mediaView; }
  public void setMediaView(MediaView view) { mediaView = view; }
  public NativeAd getNativeAd() { return nativeAd; }

  /**
   * In this stub, registered TextViews get the ad's headline, body and action text, a further "Ad"
   * label is added on every call, and the view is made visible; the real view only registers the
   * ad with the asset views the app fills itself.
   */
  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
    if (headlineView instanceof TextView) ((TextView) headlineView).setText(ad.getHeadline());
    if (bodyView instanceof TextView) ((TextView) bodyView).setText(ad.getBody());
    if (callToActionView instanceof TextView) ((TextView) callToActionView).setText(ad.getCallToAction());
    TextView label = new TextView(getContext());
    label.setText("Ad");
    label.setTextColor(Color.WHITE);
    label.setBackgroundColor(0xFFF9A825);
    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    setVisibility(VISIBLE);
  }
}
