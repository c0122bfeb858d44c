// Stand-in: the renamed base of a mediation adapter's app-open ad (adapter.BaseMediationAd), an ad
// network's adapter that nothing serves. It keeps the load callback and configuration; bridge
// holds the network's ad object once one is loaded (none is loaded here).
package adapter

import com.bumptech.glide.load.engine.y_2
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback

abstract class BaseMediationAd(
    val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    val config: y_2,
) : MediationAppOpenAd {
    var bridge: Bridge? = null

    class Bridge(val delegate: Any?)
}
