/*
 * Contract for a native ad placement: its NativeConfig, prepare and show flags, names and ad unit
 * id.
 */
package app.ads

import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig

interface NativeAdConfig {
    val nativeConfig: NativeConfig

    val isPrepareAllowed: Boolean

    val debugName: String

    val isShowAllowed: Boolean

    val placementName: String

    val adUnitId: AdUnitId
}
