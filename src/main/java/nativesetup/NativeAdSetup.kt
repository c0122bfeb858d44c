package nativesetup

import ads.AdCallback
import ads.nativead.NativeAdController
import ads.nativeload.NativeLayoutMediation
import app.backup.NativeAdBackupConfig
import com.elrino.firstopen.template1.FOLanguage
import logging.AdsLogger

/**
 * Sets up a language screen's native controller from the placement it was built for, as the
 * onboarding screen's createScreen does for its pages. A controller of another config is left as
 * it is.
 */
object NativeAdSetup {
    private fun placement(controller: NativeAdController) =
        (controller.config as? NativeAdBackupConfig)?.foNative

    /** Takes the ad that the flow preloaded under the placement's key. */
    fun applyLoadingConfig(controller: NativeAdController) {
        placement(controller)?.let { controller.setPreloadKey(it.nativeConfig.preloadKey) }
    }

    /** Shows the slot as the placement says, with its layout for Meta ads when it has one. */
    fun applyDisplayConfig(controller: NativeAdController) {
        val foNative = placement(controller) ?: return
        foNative.nativeConfig.layoutIdForMeta?.let {
            controller.config.items = listOf(NativeLayoutMediation(it))
        }
        when (foNative) {
            is FOLanguage.Native.NativeLanguage1 -> controller.visibility = foNative.adVisibility
            is FOLanguage.Native.NativeLanguage2 -> controller.visibility = foNative.adVisibility
            is FOLanguage.Native.NativeLanguage3 -> controller.visibility = foNative.adVisibility
            else -> Unit
        }
    }

    /** Reloads only while the placement may show. */
    fun applyReloadConfig(controller: NativeAdController) {
        placement(controller)?.let { controller.setUserReloadEnabled(it.isShowAllowed) }
    }

    /** Logs the placement's impressions and clicks. */
    fun applyTrackingConfig(controller: NativeAdController) {
        val name = placement(controller)?.placementName ?: return
        controller.setAdCallback(object : AdCallback() {
            override fun onAdImpression() = AdsLogger.log("FOR_TESTER", "$name impression")

            override fun onAdClicked() = AdsLogger.log("FOR_TESTER", "$name click")
        })
    }
}
