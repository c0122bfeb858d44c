// Stand-in for AppLovin MAX's banner view (an ad service, not rebuilt here): a frame that shows a
// placeholder banner marked "Ad" when loadAd is called.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxAdView extends FrameLayout {
  private final String adUnitId;

  public MaxAdView(String adUnitId, Context context) {
    super(context);
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void loadAd() {
    removeAllViews();
    TextView label = new TextView(getContext());
    label.setText("Ad");
    label.setGravity(Gravity.CENTER);
    label.setTextColor(Color.BLACK);
    label.setBackgroundColor(0xFFFFE082);
    addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** The stand-in banner never refreshes by itself, so there is nothing to stop. */
  public void stopAutoRefresh() {}

  /** Drops the placeholder banner. */
  public void destroy() {
    removeAllViews();
  }
}
