/*
 * Native ad configuration for the placement named native_prepare, wrapping a NativeConfig. Its two
 * flags come from AdSettings.store, and its debug name and ad unit id are resolved by passing this
 * instance to AdUnitResolver. Only nativeConfig takes part in the data class equals, hashCode and
 * copy.
 */
package app.ads

import settings.AdSettings
import settings.PlacementSettings
import settings.PrepareSettings
import app.session.AdUnitResolver
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig

data class NativePrepare(
    override val nativeConfig: NativeConfig
) : NativeAdConfig {

    // Prepare and show use separate remote flags, read fresh on every access.
    override val isPrepareAllowed: Boolean
        get() = AdSettings.store.getBoolean(PrepareSettings.isPrepareNativeEnabled)

    override val debugName: String
        get() = AdUnitResolver.resolveName(this)

    override val isShowAllowed: Boolean
        get() = AdSettings.store.getBoolean(PlacementSettings.isNativeEnabled)

    /**
     * Fixed value, unlike the other members, which are computed on every access.
     */
    override val placementName: String = "native_prepare"

    override val adUnitId: AdUnitId
        get() = AdUnitResolver.resolveAdUnitId(this)
}
