package remotekeys

import remoteorder.RemoteNativeOrder
import settings.RemoteFlag
import settings.RemoteSetting

/** The remote order of the splash's interstitial and full-screen native. */
object NativeOrderKeys : RemoteSetting {
    override val key = "fo_native_order"
    val defaultValue = RemoteNativeOrder.INTER_BEFORE_NATIVE
    override val defaultText: String
        get() = defaultValue.remoteValue
}

/** Whether the splash interstitial also shows on a first open or a reopen. */
object InterSplashIncKey : RemoteFlag("fo_inter_splash_inc", true)

/** Whether the app shows an ad when it comes back to the front. */
object AppResumeFlags : RemoteFlag("fo_app_resume", true)
