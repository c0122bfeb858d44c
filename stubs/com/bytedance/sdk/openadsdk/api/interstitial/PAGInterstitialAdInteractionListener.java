// Stand-in for Pangle's interstitial interaction listener (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
  void onAdShowed();

  void onAdClicked();

  void onAdDismissed();
}
