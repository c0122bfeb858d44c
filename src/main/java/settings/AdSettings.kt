package settings

import android.content.SharedPreferences
import flow.AppFlow
import remoteconfig.RemoteConfigData

/**
 * A value the first-open library reads from Remote Config: its key, and the text it has until
 * Remote Config gives one.
 */
interface RemoteSetting {
    val key: String
    val defaultText: String
}

/** A remote on/off switch. */
open class RemoteFlag(override val key: String, val defaultValue: Boolean) : RemoteSetting {
    override val defaultText: String
        get() = defaultValue.toString()
}

/** A remote number (seconds, counts). */
open class RemoteNumber(override val key: String, val defaultValue: Long) : RemoteSetting {
    override val defaultText: String
        get() = defaultValue.toString()
}

/**
 * The first-open library's ad settings: the remote values that the splash saves after Remote
 * Config answers, kept in the flow's preferences. A value not saved yet is read from Remote Config,
 * else it has its default.
 */
object AdSettings {
    val store: AdSettings
        get() = this

    val remoteConfig: AdSettings
        get() = this

    val instance: AdSettings
        get() = this

    fun getPrefs(): SharedPreferences = AppFlow.prefs

    fun sharedPreferences(): SharedPreferences = getPrefs()

    fun saveRemoteValue(remoteConfig: RemoteConfigData, setting: RemoteSetting) {
        val value = remoteConfig.getString(setting.key).ifEmpty { setting.defaultText }
        getPrefs().edit().putString(setting.key, value).apply()
    }

    private fun read(setting: RemoteSetting): String =
        getPrefs().getString(setting.key, null)
            ?: RemoteConfigData.getInstance().getString(setting.key).ifEmpty { setting.defaultText }

    fun getBoolean(flag: RemoteFlag): Boolean = read(flag).toBooleanStrictOrNull() ?: flag.defaultValue

    fun isEnabled(flag: RemoteFlag): Boolean = getBoolean(flag)

    fun isAdEnabled(flag: RemoteFlag): Boolean = getBoolean(flag)

    fun getLong(number: RemoteNumber): Long = read(number).toLongOrNull() ?: number.defaultValue

    /** Milliseconds the splash waits for an interstitial it requests directly. */
    fun getTimeout(): Long = getLong(SplashTimeoutKey) * 1000

    /** Milliseconds an interstitial's first unit, then its fallback unit, is waited for: the splash's timeout. */
    val primaryTimeout: Long
        get() = getTimeout()

    val fallbackTimeout: Long
        get() = getTimeout()
}

object LanguageFirstFlag : RemoteFlag("fo_prepare_native_language_1", true)
object LanguageSecondFlag : RemoteFlag("fo_show_native_language_1", true)
object LanguageThirdFlag : RemoteFlag("fo_prepare_native_language_2", true)
object LanguageFourthFlagA : RemoteFlag("fo_show_native_language_2", true)
object LanguageFourthFlagB : RemoteFlag("fo_native_language_2", true)
object LanguageFifthFlag : RemoteFlag("fo_prepare_native_language_3", true)
object LanguageSixthFlag : RemoteFlag("fo_show_native_language_3", true)

object OnboardingFirstFlag : RemoteFlag("fo_prepare_native_onboarding_1", true)
object OnboardingSecondFlag : RemoteFlag("fo_show_native_onboarding_1", true)
object OnboardingThirdFlag : RemoteFlag("fo_prepare_native_onboarding_2", true)
object OnboardingFourthFlag : RemoteFlag("fo_show_native_onboarding_2", true)
object OnboardingFifthFlag : RemoteFlag("fo_prepare_native_onboarding_3", true)
object OnboardingSixthFlag : RemoteFlag("fo_show_native_onboarding_3", true)
object OnboardingSeventhFlag : RemoteFlag("fo_prepare_native_full_screen_1", true)
object OnboardingEighthFlag : RemoteFlag("fo_show_native_full_screen_1", true)
object OnboardingNinthFlag : RemoteFlag("fo_prepare_native_full_screen_2", true)
object OnboardingTenthFlag : RemoteFlag("fo_show_native_full_screen_2", true)

/** Whether a full-screen onboarding page tries the splash's interstitial native before its own units. */
object Keys {
    val OnboardingInter1NBool = RemoteFlag("fo_inter_native_first_full_screen_1", false)
    val OnboardingInter2NBool = RemoteFlag("fo_inter_native_first_full_screen_2", false)
}

/** Whether the native prepared after onboarding ("native_prepare") is loaded ahead. */
object PrepareSettings {
    val isPrepareNativeEnabled = RemoteFlag("fo_prepare_native_prepare", true)
}

/** Whether the native prepared after onboarding is shown. */
object PlacementSettings {
    val isNativeEnabled = RemoteFlag("fo_native_prepare", true)
}

/** Whether a full-screen onboarding page reveals its content a while after its ad is seen or tapped. */
object AutoReloadKey : RemoteFlag("fo_auto_reload_native_full_screen", true)

/** Seconds the interstitial-native "preparing" screen takes to move its progress to the end. */
object ConfigKeys {
    val autoScrollDuration = RemoteNumber("fo_preparing_auto_scroll_seconds", 5)
}

/** Seconds the splash waits for an interstitial it requests directly (above 5). */
object SplashTimeoutKey : RemoteNumber("fo_splash_inter_timeout_seconds", 10)
