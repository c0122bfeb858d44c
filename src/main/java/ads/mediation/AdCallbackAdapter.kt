package ads.mediation

import callbacks.ClearableCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.applinks.b_2
import listeners.ListenerRegistry
import ads.manager.AdsState
import rewards.RewardedAdHandler
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import okhttp3.ResponseBody
import retrofit2.Converter
import java.util.LinkedHashSet
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One adapter serves many interfaces. What target must be depends on kind or the constructor used,
 * and each override casts target, throwing on a mismatch. Pangle's interaction listeners report to
 * the mediation adapters (kind 0 interstitial, 1 native, others rewarded). The interfaces and kinds
 * that serve SDK internals stand in AdCallbackAdapterSdkBranches.kt, outside the build.
 */
class AdCallbackAdapter(val target: Any?, val kind: Int) :
    PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener,
    PAGRewardedAdInteractionListener, OnUserEarnedRewardListener, ClearableCallback,
    Converter<ResponseBody, Optional<Any>>, ListenerRegistry {

    private fun doNothing() {}

    override fun onUserEarnedRewardFail(statusCode: Int, message: String?) {
        b_2.h(statusCode, "Failed to reward user: $message").toString()
    }

    override fun onAdClicked() {
        // Kind 0 is interstitial, kind 1 is native, and any other kind is rewarded. A null
        // callback means nothing is reported.
        when (kind) {
            0 -> (target as InterstitialAdAdapter).interstitialCallback?.reportAdClicked()
            1 -> (target as NativeAdMapper).nativeCallback?.reportAdClicked()
            else -> (target as RewardedAdAdapter).rewardCallback?.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        when (kind) {
            0 -> (target as InterstitialAdAdapter).interstitialCallback?.onAdClosed()
            // Native ads have no close callback to report.
            1 -> doNothing()
            else -> (target as RewardedAdAdapter).rewardCallback?.onAdClosed()
        }
    }

    override fun onUserEarnedReward(pagRewardItem: PAGRewardItem?) {
        (target as RewardedAdAdapter).rewardCallback?.onUserEarnedReward()
    }

    override fun onAdShowed() {
        when (kind) {
            0 -> (target as InterstitialAdAdapter).let {
                // Opened is reported before the impression.
                it.interstitialCallback?.run { onAdOpened(); it.interstitialCallback!!.reportAdImpression() }
            }
            1 -> (target as NativeAdMapper).nativeCallback?.reportAdImpression()
            else -> (target as RewardedAdAdapter).let {
                it.rewardCallback?.run { onAdOpened(); it.rewardCallback!!.reportAdImpression() }
            }
        }
    }


    override fun forEachListener(block: (Any?) -> Unit) {
        (target as CopyOnWriteArrayList<*>).forEach(block)
    }

    /**
     * Kind 9 gets a list, which is the only target forEachListener accepts. Every other kind gets
     * a LinkedHashSet.
     */
    constructor(kind: Int) : this(
        if (kind == 9) CopyOnWriteArrayList<Any>() else LinkedHashSet<Any>(),
        kind
    )

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Kind 4 routes to the rewarded handler (the scarv1 and scarv2 ads of kind 15 and the
        // others stand in AdCallbackAdapterSdkBranches.kt).
        when (kind) {
            4 -> (target as RewardedAdHandler).handleReward(rewardItem)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): Optional<Any> =
        Optional.ofNullable((target as Converter<ResponseBody, Any>).convert(value))

    override fun clearCallback() { (target as AdsState).callback = null }
}
