package com.galsavel.chatai.ad

import ad.preload.PreloadManager2
import ads.nativead.AdLoadConfig
import android.content.Context
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.utils.RemoteConfigManager

/**
 * Loads the natives of the app's screens ahead, under the preload keys those screens read.
 */
object PreloadManager {
    // The units WelcomeBackActivity names.
    private const val ID_1 = "YOUR_NATIVE_AD_UNIT_ID_1"
    private const val ID_2 = "YOUR_NATIVE_AD_UNIT_ID_2"

    /** WelcomeBackActivity's native, while either of its remote flags is on. */
    @JvmStatic
    fun preloadAdsWelcomeBack(context: Context) {
        val enableNative1 = RemoteConfigManager.enableWelcomeBack1()
        if (!enableNative1 && !RemoteConfigManager.enableWelcomeBack2()) return
        val config = if (enableNative1) {
            NativeHelper.getNativeConfigHighPriority(ID_1, ID_2, AppResources.layout.layout_native_medium)
        } else {
            AdLoadConfig(ID_2, AppResources.layout.layout_native_medium, true, true)
        }
        PreloadManager2.getManager().preload("PRELOAD_KEY_WELCOME_BACK", context, config)
    }
}
