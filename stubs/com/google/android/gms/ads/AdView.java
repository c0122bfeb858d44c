// Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt here): loadAd fills it on
// the main looper with a placeholder banner marked "Ad" (or fails with "No fill" when
// MobileAds.failingAdUnitIds names the unit) and tells its AdListener; a filled banner reports an
// impression.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() { return adUnitId; }
  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
  public void setAdSize(AdSize adSize) { this.adSize = adSize; }
  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  public void loadAd(AdRequest request) {
    MobileAds.post(() -> {
      LoadAdError error = MobileAds.loadError(adUnitId);
      if (error != null) {
        if (adListener != null) adListener.onAdFailedToLoad(error);
        return;
      }
      removeAllViews();
      TextView label = new TextView(getContext());
      label.setText("Ad");
      label.setGravity(Gravity.CENTER);
      label.setTextColor(Color.BLACK);
      label.setBackgroundColor(0xFFFFE082);
      addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      if (adListener != null) {
        adListener.onAdLoaded();
        adListener.onAdImpression();
      }
    });
  }
}
