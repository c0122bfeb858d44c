/*
 * Shared request setup: applyCommonHeaders adds the standard device, session, language and
 * optional premium headers to a builder, and getBaseUrl picks the host, with a staging switch that
 * gates both.
 */
package com.galsavel.chatai.network

import android.content.Context
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import okhttp3.Request

object NetworkHelper {
    /**
     * Constant false, so the staging URL and the Authorization header are never used.
     */
    private val isStaging: Boolean = false

    /**
     * Returns the same builder, so callers can keep chaining; sessionId is required, and the other
     * headers are added only when asked for.
     */
    fun applyCommonHeaders(
        builder: Request.Builder,
        context: Context,
        premium: Boolean? = null,
        includeContentType: Boolean = false,
        includeAccept: Boolean = false,
        includeLanguage: Boolean = true,
        sessionId: String
    ): Request.Builder = builder.run {
        if (includeContentType) addHeader("Content-Type", "application/json")
        if (includeAccept) addHeader("Accept", "application/json, application/problem+json")
        addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
        addHeader("x-session-id", sessionId)
        if (includeLanguage) addHeader("Accept-Language", Utils.getLanguage(context))
        // When premium is null, the header is left out entirely rather than sent as "false".
        premium?.let { addHeader("x-premium", it.toString()) }
        if (isStaging) addHeader("Authorization", UtilsKotlin.getBasicAuthStaging())
        this
    }

    fun getBaseUrl(): String {
        return if (isStaging) BuildConfig.BASE_URL_STAGING else {
            val configured = RemoteConfigManager.getBaseUrl()
            // Uses the remote value only if it is non-empty and contains "http"; otherwise it
            // falls back to the build-time URL.
            if (!configured.isNullOrEmpty() && configured.contains("http"))
                configured
            else
                BuildConfig.BASE_URL
        }
    }
}
