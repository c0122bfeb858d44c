package app.backup

import ad.preload.PreloadManager2
import ads.nativeload.LoadedNativeResult
import ads.nativeload.NativeResult
import android.content.Context
import app.ads.NativeAdConfig
import app.factory.NativeAdLoader
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.template1.FOOnboarding
import settings.AdSettings
import settings.Keys

class FoNativeAdLoader(val foNative: NativeAdConfig) : NativeAdLoader() {

    override suspend fun loadAd(context: Context): NativeResult {
        val adId = foNative.adUnitId
        val layout = foNative.nativeConfig.layoutId
        // Each variant tries its units in order. For Triple the chain is the first high floor, then
        // the backup preload, then the second high floor, then startLoad with the all-price unit;
        // each later step runs only when every earlier one gave null.
        return when (adId) {
            is AdUnitId.AdUnitIdSingle -> {
                loadWithFallback {
                    AdLoader.pollBackupAd(PreloadManager2.getManager())
                } ?: startLoad(
                    context = context,
                    adUnit = adId.adUnitAllPrice,
                    priority = layout
                )
            }

            is AdUnitId.AdUnitIdDouble -> {
                // Double tries the high floor and then the backup preload inside loadWithFallback;
                // the all-price unit is started only if all of them returned null.
                loadWithFallback {
                    loadAdSuspending(
                        context,
                        adId.adUnitHighFloor,
                        layout,
                        true
                    ).toResult() ?: AdLoader.pollBackupAd(PreloadManager2.getManager())
                } ?: startLoad(
                    context = context,
                    adUnit = adId.adUnitAllPrice,
                    priority = layout
                )
            }

            is AdUnitId.AdUnitIdTriple -> {
                loadWithFallback {
                    loadAdSuspending(
                        context,
                        adId.adUnitHighFloor1,
                        layout,
                        true
                    ).toResult() ?: AdLoader.pollBackupAd(PreloadManager2.getManager())
                } ?: (loadAdSuspending(context, adId.adUnitHighFloor2, layout, true).toResult()
                    ?: startLoad(context, adId.adUnitAllPrice, layout))
            }
        }
    }

    /**
     * Non-null only for the two full-screen onboarding natives, and only while the splash preload
     * is active.
     */
    fun getInterstitialNativeAd() : LoadedNativeResult? {
        return if (foNative is FOOnboarding.Native.OnboardingFullScreen1
            || foNative is FOOnboarding.Native.OnboardingFullScreen2
        ) {
            if (PreloadManager2.getManager().isPreloadActive("interstitial_native_splash")) {
                PreloadManager2.getManager().pollAd(key = "interstitial_native_splash")
            } else null
        } else null
    }

    // For the full-screen onboarding natives the splash interstitial native ad is tried
    // before or after [function], depending on the matching setting
    suspend fun loadWithFallback(
        function: suspend () -> LoadedNativeResult?
    ): LoadedNativeResult? {
        // Any other config ignores both settings and runs only function.
        return when (foNative) {
            is FOOnboarding.Native.OnboardingFullScreen1 ->
                if (AdSettings.instance.getBoolean(Keys.OnboardingInter1NBool)) {
                    // When the setting is true, the splash native comes first and function runs
                    // only if it is null; otherwise the order is reversed.
                    getInterstitialNativeAd() ?: function()
                } else {
                    function() ?: getInterstitialNativeAd()
                }

            is FOOnboarding.Native.OnboardingFullScreen2 ->
                if (AdSettings.instance.getBoolean(Keys.OnboardingInter2NBool)) {
                    getInterstitialNativeAd() ?: function()
                } else {
                    function() ?: getInterstitialNativeAd()
                }

            else -> function()
        }
    }
}
