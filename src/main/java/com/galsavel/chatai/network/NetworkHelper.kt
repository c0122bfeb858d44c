package com.galsavel.chatai.network

import android.content.Context
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import i6.M_2

object NetworkHelper {
    /**
     * This one flag switches both the Authorization header and the staging base URL.
     */
    private val isStaging: Boolean = false

    /**
     * Device and session headers are always added. Content-Type and Accept are added only when
     * requested, and Accept-Language is added by default. x-premium is sent as "true" or "false"
     * only when premium is non-null.
     */
    fun applyCommonHeaders(
        builder: M_2,
        context: Context,
        premium: Boolean? = null,
        includeContentType: Boolean = false,
        includeAccept: Boolean = false,
        includeLanguage: Boolean = true,
        sessionId: String
    ): M_2 = builder.run {
        if (includeContentType) a("Content-Type", "application/json")
        if (includeAccept) a("Accept", "application/json, application/problem+json")
        a("x-device-id", UtilsKotlin.getDeviceId(context))
        a("x-session-id", sessionId)
        if (includeLanguage) a("Accept-Language", Utils.getLanguage(context))
        premium?.let { a("x-premium", it.toString()) }
        if (isStaging) a("Authorization", UtilsKotlin.getBasicAuthStaging())
        this
    }

    /**
     * Outside staging, this applies the same "non-empty and contains http" fallback rule the API
     * clients check inline.
     */
    fun getBaseUrl(): String {
        return if (isStaging) BuildConfig.BASE_URL_STAGING else {
            val configured = RemoteConfigManager.getBaseUrl()
            if (!configured.isNullOrEmpty() && configured.contains("http"))
                configured
            else
                BuildConfig.BASE_URL
        }
    }
}
