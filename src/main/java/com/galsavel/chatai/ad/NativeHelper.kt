package com.galsavel.chatai.ad

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ads.mediation.MediationAdConfig
import ads.nativead.AdLoadConfig
import ads.nativead.NativeAdController
import com.galsavel.chatai.AppResources

/**
 * Builds the native ad slots of the app's screens: with the high-floor unit switched on, adId is
 * tried first and adId2 is its fallback; otherwise only adId2 loads.
 */
internal object NativeHelper {

    @JvmStatic
    fun getNativeConfigHighPriority(adId: String, adId2: String, layoutNative: Int): AdLoadConfig =
        MediationAdConfig(adId, adId2, true, true, layoutNative)

    @JvmStatic
    @JvmOverloads
    fun initNativeAds(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adId: String,
        adId2: String,
        sequential: Boolean,
        layoutNative: Int = AppResources.layout.layout_native_ads,
    ): NativeAdController {
        return NativeAdController(context, lifecycleOwner, getNativeConfig(adId, adId2, sequential, layoutNative))
    }

    @JvmStatic
    fun getNativeConfig(adId: String, adId2: String, sequential: Boolean, layoutNative: Int): AdLoadConfig =
        if (sequential) getNativeConfigHighPriority(adId, adId2, layoutNative)
        else AdLoadConfig(adId2, layoutNative, true, true)
}
