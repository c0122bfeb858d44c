package app.interstitial

import ads.AdCallback
import ads.nativead.AdLoadConfig
import android.app.Activity
import androidx.activity.ComponentActivity
import ad.preload.PreloadManager2
import app.purchase.BillingManager
import com.facebook.applinks.b_2

object NativeAdCache {


    /**
     * Written by loadAd before preloading; show refuses keys without a valid entry here.
     */
    val cachedAds = mutableMapOf<String, AdLoadConfig>()

    private val pendingAds = mutableMapOf<String, Any?>()


    /**
     * False when no preloader exists for the key or its queue is empty.
     */
    fun hasCachedAd(key: String): Boolean =
        PreloadManager2.getManager().getPreloader(key)?.let { it.queue.toList().isNotEmpty() } == true

    fun show(
        activity: Activity,
        ad: InterstitialNativeAd?,
        inClass: Class<*>?,
        callback: AdCallback
    ) {
        // Null ads, pending billing, or a missing or invalid config all skip straight to
        // onNextAction.
        if (ad == null || BillingManager.getInstance().hasPending) {
            callback.onNextAction(); return
        }
        val config = cachedAds[ad.adUnitKey]
        if (config == null || !config.isValid()) {
            callback.onNextAction(); return
        }

        val key = ad.adUnitKey
        b_2.q(activity, inClass, key, callback)
    }

    suspend fun loadAd(
        activity: ComponentActivity,
        adUnitkey: String,
        config: AdLoadConfig,
    ): InterstitialNativeAd? {
        if (BillingManager.getInstance().hasPending || !config.isValid()) return null
        // Stored even if no ad arrives, so later show calls can still find the config.
        cachedAds[adUnitkey] = config

        PreloadManager2.getManager().preload(adUnitkey, activity, config)

        // Suspends until the preloader has an ad; null when no preloader exists for the key.
        val ad = PreloadManager2.getManager().getPreloader(adUnitkey)?.waitAndPeekAd()
        return ad?.let { InterstitialNativeAd(adUnitkey, it) }

    }


}
