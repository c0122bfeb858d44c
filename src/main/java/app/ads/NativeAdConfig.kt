package app.ads

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig

/**
 * One native placement: its config, unit id, names and separate prepare and show gates.
 */
interface NativeAdConfig {
    fun getNativeConfig(): NativeConfig

    fun isPrepareAllowed(): Boolean

    fun getDebugName(): String

    fun isShowAllowed(): Boolean

    fun getPlacementName(): String

    fun getAdUnitId(): AdUnitId
}
