package remoteconfig

import settings.RemoteFlag
import settings.RemoteNumber

/** Whether the onboarding pages skip preloading the next page's native. */
object SkipPreloadKey : RemoteFlag("fo_skip_preload_onboarding", false)

/** Seconds before an onboarding page's native is reloaded. */
object ReloadDelayKey : RemoteNumber("fo_reload_native_onboarding_seconds", 15)

/** Seconds before an onboarding page loads a native it has not got yet. */
object InitialDelayKey : RemoteNumber("fo_load_native_onboarding_seconds", 3)
