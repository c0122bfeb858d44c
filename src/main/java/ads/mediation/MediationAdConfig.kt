package ads.mediation

import ads.nativead.AdLoadConfig
import com.ads.control.ads.AdUnit

/**
 * A native placement with a high-floor unit tried first and an all-price unit as its fallback.
 */
class MediationAdConfig(
    highFloorId: String,
    allPriceId: String,
    autoShow: Boolean,
    preload: Boolean,
    val priority: Int,
) : AdLoadConfig(AdUnit.OnlyId(highFloorId), autoShow, preload, priority) {
    val highFloorAdUnit: AdUnit = AdUnit.OnlyId(highFloorId)
    val allPriceAdUnit: AdUnit = AdUnit.OnlyId(allPriceId)
}
