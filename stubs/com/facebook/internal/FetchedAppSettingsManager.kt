// Stand-in for Meta's app-settings manager (an analytics service, not rebuilt here): the settings
// are fetched from Meta's servers, which can't be had, so it answers the settings put in `settings`
// for the app id, or null.
package com.facebook.internal

import java.util.concurrent.ConcurrentHashMap

object FetchedAppSettingsManager {
    @JvmField
    val settings = ConcurrentHashMap<String, FetchedAppSettings>()

    @JvmStatic
    fun queryAppSettings(applicationId: String?, forceRequery: Boolean): FetchedAppSettings? =
        applicationId?.let { settings[it] }
}
