package app.tasks

import android.app.Activity
import ads.AdCallback
import ads.model.AdCompletion
import ads.model.AdErrorWrapper
import rewards.RewardedAdHandler
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * One rewarded show: passes the reward, and the show's end or failure, to the caller's callback.
 */
class TaskCallback(
    val callback: AdCallback,
    val kind: Int,
    val completion: AdCompletion,
    val activity: Activity,
) : RewardedAdHandler {

    /** The show ends without an ad to watch (nothing is owed): the caller goes on. */
    fun onSuccess(result: Any?) {
        callback.onNextAction()
    }

    /** The ad could not be shown; code is the network's error code (0: no ad loaded). */
    fun onFailure(code: Int) {
        callback.onAdFailedToShow(AdErrorWrapper("Rewarded ad failed to show, code $code"))
    }

    override fun handleReward(rewardItem: RewardItem) {
        callback.onUserEarnedReward(rewardItem)
    }
}
