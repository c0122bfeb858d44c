// Stand-in for Pangle's native-ad load listener (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {
  void onAdLoaded(Object ad);

  void onError(int code, String message);
}
