/*
 * Loads a native ad from a single unit, without caching or fallback, and logs the unit with the
 * result before returning it.
 */
package app.factory

import ads.nativeload.NativeResult
import android.content.Context
import com.ads.control.ads.AdUnit

class SingleAdLoader(val adUnitId: AdUnit, val priority: Int) : NativeAdLoader() {

    override suspend fun loadAd(context: Context): NativeResult {
        return loadAdSuspending(context, adUnitId, priority, false).also {
            logMessage("load native ad single with result: $adUnitId $it")
        }
    }
}
