// Stand-in for Pangle's native-ad interaction listener (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
  void onAdShowed();

  void onAdClicked();

  void onAdDismissed();
}
