/*
 * Holds the load settings for a native ad and answers ReloadConfig: retry permission follows
 * autoShow and reload permission follows preload.
 */
package ads.nativead

import ads.nativeload.NativeLayoutMediation
import app.reload.ReloadConfig
import com.ads.control.ads.AdUnit

open class AdLoadConfig (
    val adUnit: AdUnit,
    val autoShow: Boolean,
    val preload: Boolean,
    private val retryCount: Int,
) : ReloadConfig {

    constructor(
        idAds: String,
        retryCount: Int,
        autoShow: Boolean,
        preload: Boolean
    ) : this(AdUnit.OnlyId(idAds),autoShow, preload ,  retryCount)

    override fun isRetryAllowed(): Boolean = autoShow

    override fun isReloadAllowed(): Boolean = preload

    val retryLimit: Int
        get() =retryCount

    val timeoutMs: Long = 500

    var items: List<NativeLayoutMediation> = emptyList()

}
