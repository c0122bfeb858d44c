package ads.nativead

import app.reload.ReloadConfig
import com.ads.control.ads.AdUnit

class AdLoadConfig (
    val adUnit: AdUnit,
    val autoShow: Boolean,
    val preload: Boolean,
    private val retryCount: Int,
) : ReloadConfig {

    /**
     * Takes retryCount second but forwards it last to match the primary constructor, wrapping the
     * bare id in AdUnit.OnlyId.
     */
    constructor(
        idAds: String,
        retryCount: Int,
        autoShow: Boolean,
        preload: Boolean
    ) : this(AdUnit.OnlyId(idAds),autoShow, preload ,  retryCount)

    override val isRetryAllowed: Boolean
        get() = autoShow

    override val isReloadAllowed: Boolean
        get() = preload

    val retryLimit: Int
        get() =retryCount

    val timeoutMs: Long = 500

    var items: List<ReloadItem> = emptyList()

}
