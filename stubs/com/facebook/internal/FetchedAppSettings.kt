// Stand-in for Meta's fetched app settings (an analytics service, not rebuilt here): the parts
// the tree reads.
package com.facebook.internal

import org.json.JSONArray

class FetchedAppSettings(
    private val implicitLogging: Boolean,
    @JvmField val restrictiveDataSetting: String?,
    @JvmField val redactedEvents: JSONArray?,
    @JvmField val sessionTimeoutInSeconds: Int,
) {
    fun supportsImplicitLogging(): Boolean = implicitLogging
}
