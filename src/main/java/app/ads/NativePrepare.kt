package app.ads

import app.ads.settings.PlacementSettings
import app.ads.settings.PrepareSettings
import app.ads.settings.RemoteConfig
import app.session.AdUnitResolver
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig

/**
 * Equality and hashCode depend only on nativeConfig.
 */
data class NativePrepare(
    private val nativeConfig: NativeConfig
) : NativeAdConfig {
    override fun getNativeConfig(): NativeConfig = nativeConfig

    override fun isPrepareAllowed(): Boolean {
        // Prepare and show use separate remote flags, read fresh on every call.
        return RemoteConfig.store.getBoolean(PrepareSettings.isPrepareNativeEnabled)
    }

    override fun getDebugName(): String {
        return AdUnitResolver.getDebugName(this)
    }

    override fun isShowAllowed(): Boolean {
        return RemoteConfig.store.getBoolean(PlacementSettings.isNativeEnabled)
    }

    /**
     * Fixed name; AdUnitResolver receives this instance to find debug name and unit id.
     */
    override fun getPlacementName(): String = "native_prepare"

    override fun getAdUnitId(): AdUnitId {
        return AdUnitResolver.getAdUnitId(this)
    }
}
