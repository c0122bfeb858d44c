package ads.model;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * A rewarded ad as loadRewardedAd hands it back: filled when the load succeeds, spent once shown.
 */
public class AdCompletion extends AdWrapper {
    public RewardedAd rewardedAd;
    public MaxRewardedAd maxRewardedAd;

    public RewardedAd getAd() {
        return rewardedAd;
    }

    /** The ad was shown and dismissed: it can't be shown again. */
    public void complete() {
        rewardedAd = null;
        status = 0;
    }
}
