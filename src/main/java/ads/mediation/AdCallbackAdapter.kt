package ads.mediation

import callbacks.ClearableCallback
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
 * and each override casts target, throwing on a mismatch. The interfaces and kinds that serve SDK
 * internals stand in AdCallbackAdapterSdkBranches.kt, outside the build.
 */
class AdCallbackAdapter(val target: Any?, val kind: Int) :
    OnUserEarnedRewardListener, ClearableCallback, Converter<ResponseBody, Optional<Any>>, ListenerRegistry {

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
