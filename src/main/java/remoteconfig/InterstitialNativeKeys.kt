package remoteconfig

import settings.RemoteNumber

/** Seconds before the close icon of the "preparing" interstitial-native screen shows. */
object PreparingConfigKeys {
    val PREPARING_COUNTDOWN = RemoteNumber("fo_preparing_countdown_seconds", 5)
}

/** Seconds before the close icon of the splash's interstitial-native screen shows. */
object SplashConfigKeys {
    val FO_SPLASH_COUNTDOWN_KEY = RemoteNumber("fo_splash_countdown_seconds", 5)
}
