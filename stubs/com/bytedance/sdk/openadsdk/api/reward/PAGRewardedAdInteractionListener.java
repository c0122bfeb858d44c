// Stand-in for Pangle's rewarded-ad interaction listener (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
  void onAdShowed();

  void onAdClicked();

  void onAdDismissed();

  void onUserEarnedReward(PAGRewardItem item);

  void onUserEarnedRewardFail(int code, String message);
}
