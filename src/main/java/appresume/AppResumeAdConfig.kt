package appresume

import ads.nativead.AdLoadConfig

/**
 * The ad shown when the app comes back to the front.
 */
sealed interface ResumeAppConfig

/** An app-open ad from the library's own unit. */
class AppResumeAdPart : ResumeAppConfig

/** An app-open ad from a high-floor unit, then the normal unit. */
data class PriorityAppResumeAd(val priorityAdUnitId: String, val adUnitId: String) : ResumeAppConfig

/** A full-screen native. */
data class AppResumeNativeConfig(val nativeConfig: AdLoadConfig) : ResumeAppConfig

/**
 * The two resume ads that the remote resume mode picks between.
 */
data class AppResumeAdConfig(val primary: ResumeAppConfig, val secondary: ResumeAppConfig)
