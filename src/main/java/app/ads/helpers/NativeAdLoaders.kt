/*
 * Extensions that attach reload behaviour to a NativeAdController by installing an ad callback,
 * each gated by remote-config flags read through AdSettings. addReloadOnImpression wires a
 * main-looper handler, a reload task and a shared counter into InterstitialImpressionCallback. The
 * apply functions install the callback of a NativeAdRequest, NativeAdHandler or NativeAdDelegate,
 * then return the controller for chaining.
 */
package app.ads.helpers

import ads.nativead.NativeAdController
import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable
import delegate.NativeAdDelegate
import settings.AdSettings
import remoteconfig.InterstitialReloadFlag
import remoteconfig.NativeAdBelowFlag
import remoteconfig.NativeAdTimeoutFlag
import remoteconfig.NativeAdTimeoutSeconds
import remoteconfig.NativeReloadFlag
import kotlin.jvm.internal.Ref
import nativead.NativeAdHandler
import nativead.NativeAdRequest

fun NativeAdController.addReloadOnImpression() {
    val isAdReloadNativeBelowInterstitialSplashEnabled = AdSettings.remoteConfig.run {
        isEnabled(InterstitialReloadFlag.key)
                && isEnabled(NativeReloadFlag.key)
    }
    // Both flags must be on; otherwise the controller's callback is left untouched.
    if (!isAdReloadNativeBelowInterstitialSplashEnabled) return

    // The same IntRef goes to the task and the callback, so both see one counter, starting at 3.
    val counter = Ref.IntRef().apply { element = 3 }
    // A main-looper handler runs the delayed reload on the UI thread.
    val handler = Handler(Looper.getMainLooper())
    val reloadTask = DispatchRunnable(5, counter, this)
    val callback = InterstitialImpressionCallback(
        handler = handler,
        reloadTask = reloadTask,
        nativeAdHelper = this,
        counter = counter
    )

    setAdCallback(callback)
}

fun NativeAdController.applyDelayedReload(): NativeAdController {
    val isReloadEnabled = AdSettings.remoteConfig.isEnabled(NativeAdTimeoutFlag.key)
    if (isReloadEnabled) {
        // The configured seconds are raised to at least 3. For example, 1 becomes 3, giving 3000
        // ms, while 10 stays 10 and gives 10000 ms.
        val seconds = AdSettings.remoteConfig
            .getLong(NativeAdTimeoutSeconds.key)
            .coerceAtLeast(3L)
        val timeoutDuration = seconds * 1000
        NativeAdRequest(
            timeoutMillis = timeoutDuration,
            nativeAdHelper = this@applyDelayedReload
        ).also { request -> setAdCallback(request.adCallback) }
    }
    // Returns the receiver whether or not the flag was on.
    return this
}

fun NativeAdController.applyReloadBelowInterstitial(): NativeAdController {
    val isReloadEnabled = AdSettings.remoteConfig.isEnabled(NativeAdBelowFlag.key)
    if (isReloadEnabled) {
        NativeAdHandler(this@applyReloadBelowInterstitial).also { handler ->
            setAdCallback(handler.adCallback)
        }
    }
    return this
}

fun NativeAdController.applyNativeAdBelow(): NativeAdController {
    // Gated by the same NativeAdBelowFlag as applyReloadBelowInterstitial.
    val isReloadEnabled = AdSettings.remoteConfig.isEnabled(NativeAdBelowFlag.key)
    if (isReloadEnabled) {
        NativeAdDelegate(this@applyNativeAdBelow).also { delegate ->
            setAdCallback(delegate.adCallback)
        }
    }
    return this
}
