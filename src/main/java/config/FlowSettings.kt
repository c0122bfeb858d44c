package config

import settings.RemoteFlag
import settings.RemoteSetting
import modes.ResumeMode

/*
 * The first-open library's remote switches that the splash saves after Remote Config answers. The
 * ones the library reads: ConfigFlag1 and 11 (splash interstitial and its high floor), 2 and 12
 * (splash banner and its high floor), 27 (language preload from the splash), 30 (early preparation);
 * the others are only saved, under their own keys.
 */
object ConfigFlag1 : RemoteFlag("fo_inter_splash", true)
object ConfigFlag2 : RemoteFlag("fo_banner_splash", true)
object ConfigFlag3 : RemoteFlag("fo_config_flag_3", false)
object ConfigFlag4 : RemoteFlag("fo_config_flag_4", false)
object ConfigFlag5 : RemoteFlag("fo_config_flag_5", false)
object ConfigFlag6 : RemoteFlag("fo_config_flag_6", false)
object ConfigFlag7 : RemoteFlag("fo_config_flag_7", false)
object ConfigFlag8 : RemoteFlag("fo_config_flag_8", false)
object ConfigFlag9 : RemoteFlag("fo_config_flag_9", false)
object ConfigFlag10 : RemoteFlag("fo_config_flag_10", false)
object ConfigFlag11 : RemoteFlag("fo_hf_inter_splash", true)
object ConfigFlag12 : RemoteFlag("fo_hf_banner_splash", true)
object ConfigFlag13 : RemoteFlag("fo_config_flag_13", false)
object ConfigFlag14 : RemoteFlag("fo_config_flag_14", false)
object ConfigFlag15 : RemoteFlag("fo_config_flag_15", false)
object ConfigFlag16 : RemoteFlag("fo_config_flag_16", false)
object ConfigFlag17 : RemoteFlag("fo_config_flag_17", false)
object ConfigFlag18 : RemoteFlag("fo_config_flag_18", false)
object ConfigFlag19 : RemoteFlag("fo_config_flag_19", false)
object ConfigFlag20 : RemoteFlag("fo_config_flag_20", false)
object ConfigFlag21 : RemoteFlag("fo_config_flag_21", false)
object ConfigFlag22 : RemoteFlag("fo_config_flag_22", false)
object ConfigFlag23 : RemoteFlag("fo_config_flag_23", false)
object ConfigFlag24 : RemoteFlag("fo_config_flag_24", false)
object ConfigFlag25 : RemoteFlag("fo_config_flag_25", false)
object ConfigFlag26 : RemoteFlag("fo_config_flag_26", false)
object ConfigFlag27 : RemoteFlag("fo_preload_native_language", true)
object ConfigFlag28 : RemoteFlag("fo_config_flag_28", false)
object ConfigFlag29 : RemoteFlag("fo_config_flag_29", false)
object ConfigFlag30 : RemoteFlag("fo_prepare_native_full_screen", false)
object ConfigFlag31 : RemoteFlag("fo_config_flag_31", false)
object ConfigFlag32 : RemoteFlag("fo_config_flag_32", false)
object ConfigFlag33 : RemoteFlag("fo_config_flag_33", false)
object ConfigFlag34 : RemoteFlag("fo_config_flag_34", false)
object ConfigFlag35 : RemoteFlag("fo_config_flag_35", false)
object ConfigFlag36 : RemoteFlag("fo_config_flag_36", false)
object ConfigFlag37 : RemoteFlag("fo_config_flag_37", false)
object ConfigFlag38 : RemoteFlag("fo_config_flag_38", false)
object ConfigFlag39 : RemoteFlag("fo_config_flag_39", false)
object ConfigFlag40 : RemoteFlag("fo_config_flag_40", false)
object ConfigFlag41 : RemoteFlag("fo_config_flag_41", false)
object ConfigFlag42 : RemoteFlag("fo_config_flag_42", false)
object ConfigFlag43 : RemoteFlag("fo_config_flag_43", false)
object ConfigFlag44 : RemoteFlag("fo_config_flag_44", false)

/** Whether the flow's ad preloads run on AppFlow.scope, and the flow's other switches. */
object FlowKeys : RemoteFlag("fo_flow_scope_preload", false) {
    val LANGUAGE_FLOW = RemoteFlag("fo_language_flow", false)
    val SKIP_ADS = RemoteFlag("fo_skip_ads", false)
}

/** Whether picking a language opens the second language step. */
object LanguageFlowKeys {
    val LANGUAGE_2_FLOW = RemoteFlag("fo_language_2_flow", true)
}

/** Whether a single language with regional options opens the third language step. */
object LanguageOptionKeys {
    val ENABLED = RemoteFlag("fo_language_options", false)
}

/** Whether the splash prepares a native ahead of the flow. */
object AdPlacementKeys : RemoteFlag("fo_ad_placements", true) {
    val prepareNativeAd = RemoteFlag("fo_prepare_native_ad", false)
}

/** Which resume ad the app shows. */
object ResumeModeSetting : RemoteSetting {
    override val key = "fo_resume_mode"
    val defaultOption = ResumeMode.PRIMARY
    override val defaultText: String
        get() = defaultOption.prefValue
}
