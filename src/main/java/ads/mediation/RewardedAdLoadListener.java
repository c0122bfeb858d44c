/*
 * Receives Pangle rewarded ad load results for the RewardedAdAdapter held in AdLoaderState. On
 * success, it reports to the adapter's load callback and then stores the ad. On error, it converts
 * the code and message with b_2.h and reports the failure.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public final class RewardedAdLoadListener implements PAGRewardedAdLoadListener {
    public final AdLoaderState holder;

    public RewardedAdLoadListener(AdLoaderState holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PAGRewardedAd ad = (PAGRewardedAd) obj;
        AdLoaderState holder = this.holder;
        RewardedAdAdapter adapter = (RewardedAdAdapter) holder.target;
        // onSuccess runs before the ad is stored, so rewardedAd is set only after the mediation
        // callback returns.
        adapter.rewardCallback = (MediationRewardedAdCallback) adapter.loadCallback.onSuccess(adapter);
        ((RewardedAdAdapter) holder.target).rewardedAd = ad;
    }

    @Override
    public final void onError(int code, String msg) {
        AdError error = com.facebook.applinks.b_2.h(code, msg);
        error.toString();
        ((RewardedAdAdapter) this.holder.target).loadCallback.onFailure(error);
    }
}
