package rewards

import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Receives the reward a rewarded ad grants.
 */
interface RewardedAdHandler {
    fun handleReward(rewardItem: RewardItem)
}
