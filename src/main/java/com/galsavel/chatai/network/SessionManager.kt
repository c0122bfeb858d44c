package com.galsavel.chatai.network

import android.content.Context

/**
 * The SSE session id that the server hands out on /sse, kept in the "session" preferences so that
 * SseClient, which receives it, and MessageApiClient, which sends it, share it.
 */
class SessionManager(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun setSessionId(sessionId: String) = prefs.edit().putString(KEY_SESSION_ID, sessionId).commit()

    fun getSessionId(): String? = prefs.getString(KEY_SESSION_ID, null)

    fun isSessionValid(): Boolean = !getSessionId().isNullOrEmpty()

    // Forgets an expired session, so no request goes out with it until the server gives a new one
    fun clearSession() = prefs.edit().remove(KEY_SESSION_ID).commit()

    companion object {
        private const val KEY_SESSION_ID = "session_id"
    }
}
