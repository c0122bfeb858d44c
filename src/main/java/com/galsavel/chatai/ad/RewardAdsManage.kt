package com.galsavel.chatai.ad

import android.app.Activity
import android.widget.Toast
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.Utils
import ads.AdCallback
import ads.AdsManager
import ads.model.AdCompletion
import ads.model.AdErrorWrapper

/**
 * Per-slot reward ad state, keyed by the (priority id, default id) pair. Every lookup and write
 * must build the key in that order.
 */
object RewardAdsManage {

    /**
     * Holds the loaded ad, which may be null, and which id it came from.
     */
    private val rewardMap = mutableMapOf<Pair<String?, String?>, Pair<AdCompletion?, RewardSource>>()
    private val rewardStateMap = mutableMapOf<Pair<String?, String?>, RewardState>()

    /**
     * A load is refused for subscribers, while a load is in flight, or when a ready ad is already
     * held.
     */
    private fun canRequestAd(rewardIdPriority: String, rewardIdDefault: String): Boolean {
        val hasActiveSubscription = BillingClientManager.getInstance().hasActiveSubscription()
        val rewardAd = rewardMap[(Pair(rewardIdPriority, rewardIdDefault))]?.first
        val isLoading = rewardStateMap[(Pair(rewardIdPriority, rewardIdDefault))] == RewardState.LOADING
        val isReady = rewardAd != null && rewardAd.isReady()

        return !hasActiveSubscription && !isLoading && !isReady
    }

    @JvmStatic
    fun checkAndReloadIfNotPriority(activity: Activity, rewardIdPriority: String, rewardIdDefault: String) {
        val currentReward = rewardMap[Pair(rewardIdPriority, rewardIdDefault)]
        // Runs only when the held ad did not come from the priority id. It bypasses canRequestAd
        // and never sets LOADING.
        if (currentReward?.second != RewardSource.PRIORITY) {
            var e: AdCompletion? = null
            e = AdsManager.getInstance().loadRewardedAd(activity, rewardIdPriority, object: AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    rewardMap[Pair(rewardIdPriority, rewardIdDefault)] = e to  RewardSource.PRIORITY
                    rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.FINISHED
                }

                override fun onAdFailedToLoad(error: AdErrorWrapper?) {
                    super.onAdFailedToLoad(error)
                    if (rewardIdDefault.isNotEmpty()) {
                        // The default id goes in as id and the priority id as idPriority, so the
                        // result lands in the same (priority, default) slot.
                        loadIdDefaultOrPriorityReward(activity, rewardIdDefault, rewardIdPriority, RewardSource.DEFAULT)
                    } else {
                        rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.FINISHED
                    }
                }

            })
        }
        //nếu k load đc thì giữ nguyên quảng cáo cũ
    }

    @JvmStatic
    fun forceReloadWithPriority(activity: Activity, rewardIdPriority: String, rewardIdDefault: String) {
        // Clearing the ad and the LOADING flag lets canRequestAd pass in loadReward.
        rewardMap[Pair(rewardIdPriority, rewardIdDefault)] = null to RewardSource.DEFAULT
        rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.FINISHED
        loadReward(activity, rewardIdPriority, rewardIdDefault)
    }

    @JvmStatic
    fun isRewardAdNormal(rewardIdPriority: String, rewardIdDefault: String): Boolean {
        // This checks only the source. It is also true when the stored ad is null.
        return rewardMap[Pair(rewardIdPriority, rewardIdDefault)]?.second == RewardSource.DEFAULT
    }

    @JvmStatic
    fun isRewardAdPrioritySource(rewardIdPriority: String, rewardIdDefault: String): Boolean {
        return rewardMap[Pair(rewardIdPriority, rewardIdDefault)]?.second == RewardSource.PRIORITY
    }

    /**
     * The map key is (idPriority, id), the reverse of the parameter order.
     */
    private fun loadIdDefaultOrPriorityReward(activity: Activity, id: String, idPriority: String, source: RewardSource): AdCompletion? {
        // If the slot is already marked DEFAULT, this returns the stored ad, possibly null. It
        // starts no load and marks the slot FINISHED.
        if (isRewardAdNormal(idPriority, id)) {
            rewardStateMap[Pair(idPriority, id)] = RewardState.FINISHED
            return rewardMap[Pair(idPriority, id)]?.first
        }
        var rewardAd: AdCompletion? = null
        rewardAd = AdsManager.getInstance()
            .loadRewardedAd(
                activity, id,
                object : AdCallback() {

                    override fun onAdFailedToLoad(error: AdErrorWrapper?) {
                        super.onAdFailedToLoad(error)
                        rewardMap[Pair(idPriority, id)] = null to source
                        rewardStateMap[Pair(idPriority, id)] = RewardState.FINISHED
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // This assumes onAdLoaded fires only after loadRewardedAd has returned and
                        // rewardAd has been assigned.
                        rewardMap[Pair(idPriority, id)] = rewardAd!! to source
                        rewardStateMap[Pair(idPriority, id)] = RewardState.FINISHED
                        if (AdsManager.getInstance().isTesterMode) {
                            Toast.makeText(
                                activity,
                                "Load ${source.name} reward ad ${rewardAd?.rewardedAd?.adUnitId}",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                })

        return rewardAd
    }

    @JvmStatic
    fun loadReward(activity: Activity, rewardIdPriority: String, rewardIdDefault: String) {
        if (!canRequestAd(rewardIdPriority, rewardIdDefault)) return
        // This is set before branching so overlapping calls are rejected. Every branch below must
        // end in FINISHED.
        rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.LOADING

        var rewardAd: AdCompletion? = null
        if (rewardIdPriority.isEmpty() && rewardIdDefault.isEmpty()) {
            rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.FINISHED
            return
        } else if (rewardIdPriority.isEmpty() && rewardIdDefault.isNotEmpty()) {
            // With no priority id, only the default id is loaded.
            rewardAd = loadIdDefaultOrPriorityReward(activity, rewardIdDefault, rewardIdPriority, RewardSource.DEFAULT)
            return
        } else {
            // The priority id is tried first. On failure, the default id is tried, if there is
            // one.
            rewardAd = AdsManager.getInstance().loadRewardedAd(activity, rewardIdPriority, object: AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (AdsManager.getInstance().isTesterMode) {
                        Toast.makeText(
                            activity,
                            "Load PRIORITY reward ad ${rewardAd?.rewardedAd?.adUnitId}",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    rewardMap[Pair(rewardIdPriority, rewardIdDefault)] = rewardAd!! to RewardSource.PRIORITY
                    rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.FINISHED
                }

                override fun onAdFailedToLoad(error: AdErrorWrapper?) {
                    super.onAdFailedToLoad(error)
                    if (rewardIdDefault.isNotEmpty()) {
                        rewardAd = loadIdDefaultOrPriorityReward(activity, rewardIdDefault, rewardIdPriority, RewardSource.DEFAULT)
                    } else {
                        rewardStateMap[Pair(rewardIdPriority, rewardIdDefault)] = RewardState.FINISHED
                    }
                }

            })
        }
    }

    @JvmStatic
    fun showReward(activity: Activity, rewardIdPriority: String, rewardIdDefault: String,
                   reload: Boolean, userActionCallback: () -> String,
                   onFailed: () -> String) {
        // Subscribers get the action immediately. onFailed is never called for them.
        if (BillingClientManager.getInstance().hasActiveSubscription()) {
            userActionCallback()
            return
        }
        // Resets the slot to priority and optionally reloads once the ad flow ends
        val onNextCallback = {
            rewardMap[Pair(rewardIdPriority, rewardIdDefault)] = null to RewardSource.PRIORITY
            if (reload) {
                // This reload goes through only if the slot is not still marked LOADING.
                loadReward(activity, rewardIdPriority, rewardIdDefault)
            }
        }
        val rewardAdPair = rewardMap[(Pair(rewardIdPriority, rewardIdDefault))]
        val rewardAd = rewardAdPair?.first
        val source = rewardAdPair?.second
        // When no ready ad is held, neither userActionCallback nor onFailed is called.
        if (rewardAd != null && rewardAd.isReady()) {
            if (AdsManager.getInstance().isTesterMode) {
                Toast.makeText(
                    activity,
                    "Show ${source?.name} reward ad",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            AdsManager.getInstance().showRewardedAd(activity, rewardAd, object: AdCallback() {
                override fun onNextAction() {
                    super.onNextAction()
                    // The slot is reset before the user action runs, so a reload can start first.
                    onNextCallback()
                    userActionCallback()
                }

                override fun onAdFailedToShow(adError: AdErrorWrapper?) {
                    super.onAdFailedToShow(adError)
                    onNextCallback()
                    onFailed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    if (AdsManager.getInstance().isTesterMode) {
                        Toast.makeText(
                            activity,
                            "Show ${source?.name} reward ad ${rewardAd.rewardedAd?.adUnitId}",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }

            })
        } else {
            Utils.showToast(activity, activity.getString(AppResources.string.ads_not_found))
            onNextCallback()
        }
    }
}
