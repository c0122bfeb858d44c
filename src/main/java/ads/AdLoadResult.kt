package ads

import ads.model.AdErrorWrapper
import app.ads.dispatch.AdCallbackDispatcher
import com.applovin.mediation.ads.MaxAdView

/**
 * What one banner load ends with: the loaded banner ([AdConfigHolder]) or the failure
 * ([AdFailedEvent]).
 */
sealed class AdLoadResult

/**
 * A loaded banner: its load time, its view, and the dispatcher its later events go to.
 */
class AdConfigHolder(
    val loadTimeMs: Long,
    val ad: AdLoadParams,
    val eventSink: AdCallbackDispatcher,
) : AdLoadResult() {
    /** The network that served the banner, read from its view. */
    val network: BannerNetwork
        get() = if (ad.adView is MaxAdView) MaxNetwork else AdmobNetwork

    override fun toString() = "AdConfigHolder(loadTimeMs=$loadTimeMs, adView=${ad.adView.javaClass.simpleName})"
}

class AdFailedEvent(val error: AdErrorWrapper?, val adUnitId: String?) : AdLoadResult() {
    override fun toString() = "AdFailedEvent(adUnitId=$adUnitId, error=$error)"
}

/** The ad network of a loaded banner. */
sealed class BannerNetwork

object AdmobNetwork : BannerNetwork()

object MaxNetwork : BannerNetwork()
