/*
 * Loads a native ad from the high-floor unit first, with caching requested. Only when that attempt
 * yields FailToLoadException does it retry once with the all-price unit, without caching. Any
 * other result is returned unchanged.
 */
package app.factory

import ads.nativeload.FailToLoadException
import ads.nativeload.NativeResult
import android.content.Context
import com.ads.control.ads.AdUnit

class HighFloorAdLoader(
    val adUnitIdHighFloor: AdUnit,
    val adUnitIdAllPrice: AdUnit,
    val priority: Int,
) : NativeAdLoader() {

    override suspend fun loadAd(context: Context): NativeResult {
        return when (val nativeResult = loadAdSuspending(context, adUnitIdHighFloor, priority, true)) {
            // Fall back to the all-price unit when the high-floor unit fails
            is FailToLoadException -> {
                loadAdSuspending(context, adUnitIdAllPrice, priority, false)
            }
            else -> nativeResult
        }
    }
}
