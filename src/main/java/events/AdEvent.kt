package events

import ads.AdCallback
import ads.model.NativeAdWrapper
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Hands one loaded value to a callback: code 2 a native ad, code 3 an earned reward.
 */
class AdEvent(val value: Any, val code: Int) : Function1<AdCallback, Unit> {
    override fun invoke(recipient: AdCallback) {
        when (code) {
            2 -> recipient.onNativeAdLoaded(value as NativeAdWrapper)
            else -> recipient.onUserEarnedReward(value as RewardItem)
        }
    }
}
