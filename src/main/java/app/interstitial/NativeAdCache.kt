package app.interstitial

import ads.AdCallback
import ads.nativead.AdLoadConfig
import android.app.Activity
import androidx.activity.ComponentActivity
import ad.preload.PreloadManager2
import app.purchase.BillingManager
import android.content.Intent
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity

object NativeAdCache {


    /**
     * Written by loadAd before preloading; show refuses keys without a valid entry here.
     */
    val cachedAds = mutableMapOf<String, AdLoadConfig>()

    /**
     * The callback of each interstitial-native screen opened, told when its screen closes.
     */
    val pendingAds = mutableMapOf<String, AdCallback>()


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
        if (config == null || !config.autoShow) {
            callback.onNextAction(); return
        }

        val key = ad.adUnitKey
        startAdActivity(activity, inClass, key, callback)
    }

    suspend fun loadAd(
        activity: ComponentActivity,
        adUnitkey: String,
        config: AdLoadConfig,
    ): InterstitialNativeAd? {
        if (BillingManager.getInstance().hasPending || !config.autoShow) return null
        // Stored even if no ad arrives, so later show calls can still find the config.
        cachedAds[adUnitkey] = config

        PreloadManager2.getManager().preload(adUnitkey, activity, config)

        // Suspends until the preloader has an ad; null when no preloader exists for the key.
        val ad = PreloadManager2.getManager().getPreloader(adUnitkey)?.waitAndPeekAd()
        return ad?.let { InterstitialNativeAd(adUnitkey, it) }

    }

    /**
     * Opens the interstitial-native screen (inClass, else the plain one) on the ad kept under key;
     * the screen tells callback when it closes. A callback registered earlier under key is kept.
     */
    fun startAdActivity(activity: Activity, inClass: Class<*>?, key: String, callback: AdCallback) {
        if (pendingAds[key] == null) pendingAds[key] = callback
        val intent = Intent(activity, inClass ?: InterstitialNativeAdActivity::class.java)
        intent.putExtra("NATIVE_PRELOAD_KEY", key)
        activity.startActivity(intent)
    }
}
