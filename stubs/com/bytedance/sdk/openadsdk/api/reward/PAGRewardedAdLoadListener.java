// Stand-in for Pangle's rewarded-ad load listener (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
  void onAdLoaded(Object ad);

  void onError(int code, String message);
}
