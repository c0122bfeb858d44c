/*
 * Adapts a Pangle rewarded ad to the Google mediation rewarded interface. The constructor keeps
 * the load callback and both ad configs, but not the SdkConfig. rewardedAd and rewardCallback are
 * filled in later by RewardedAdLoadListener. showAd then attaches an interaction adapter and shows
 * the stored ad.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

import adapter.AdConfig;
import adapter.AdRequestConfig;
import adapter.SdkConfig;

public final class RewardedAdAdapter implements MediationRewardedAd {
    public MediationRewardedAdCallback rewardCallback;
    public final AdRequestConfig adRequestConfig;
    public final MediationAdLoadCallback loadCallback;
    public PAGRewardedAd rewardedAd;
    public final AdConfig adConfig;

    public RewardedAdAdapter(MediationAdLoadCallback callback, SdkConfig config, AdConfig adConfig,
                             AdRequestConfig adRequestConfig) {
        this.loadCallback = callback;
        this.adConfig = adConfig;
        this.adRequestConfig = adRequestConfig;
    }

    @Override
    public final void showAd(Context context) {
        // showAd needs rewardedAd to have been set by a finished load. The interaction adapter is
        // attached before show, so no show events are missed.
        this.rewardedAd.setAdInteractionListener(new AdCallbackAdapter(this, 2));
        if (context instanceof Activity) {
            this.rewardedAd.show((Activity) context);
        } else {
            this.rewardedAd.show(null);
        }
    }
}
