package remoteconfig

import settings.RemoteFlag
import settings.RemoteNumber

/** Whether a native under the splash's interstitial is reloaded after its impression (with NativeReloadFlag). */
object InterstitialReloadFlag {
    val key = RemoteFlag("fo_reload_native_below_inter_splash", false)
}

/** Whether natives reload at all after an impression behind a full-screen ad. */
object NativeReloadFlag {
    val key = RemoteFlag("fo_reload_native", false)
}

/** Whether a native reloads some seconds after each impression. */
object NativeAdTimeoutFlag {
    val key = RemoteFlag("fo_reload_native_timeout", false)
}

/** Seconds after an impression before the native reloads (at least 3). */
object NativeAdTimeoutSeconds {
    val key = RemoteNumber("fo_reload_native_timeout_seconds", 3)
}

/** Whether a native reloads after a click (when the app comes back from the ad). */
object NativeAdBelowFlag {
    val key = RemoteFlag("fo_native_below_reload", false)
}
