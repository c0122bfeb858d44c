// Stand-in for Pangle's rewarded ad (an ad service, not rebuilt here): holds the interaction
// listener; a show reports it shown, the reward earned and then dismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

public class PAGRewardedAd {
  private PAGRewardedAdInteractionListener listener;

  public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
    this.listener = listener;
  }

  public void show(Activity activity) {
    if (listener == null) return;
    listener.onAdShowed();
    listener.onUserEarnedReward(new PAGRewardItem());
    listener.onAdDismissed();
  }
}
