/*
 * Loads the character list from the server without blocking and reports it through a
 * CharactersCallback. getCharacters resolves the base URL, attaches the app's current language and
 * enqueues a GET request. GetCharactersCallback parses the answer with this client's gson and
 * posts each outcome through mainHandler, so both fields stay internal.
 */
package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavel.chatai.model.CharacterModel
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class CharacterApiClient(private val context: Context) {
    private val client: OkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        build()
    }
    internal val gson: Gson = GsonBuilder().serializeNulls().create()
    internal val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "CharactersApiClient"
    }

    interface CharactersCallback {
        fun onSuccess(characters: List<CharacterModel>)
        fun onError(error: String)
    }

    fun getCharacters(callback: CharactersCallback) {
        val baseUrl = RemoteConfigManager.getBaseUrl()
        // Fall back to the built-in URL when the remote one is missing or malformed
        val host = if (baseUrl.isNotEmpty() && baseUrl.startsWith("http")) baseUrl else BuildConfig.BASE_URL

        val request = Request.Builder().run {
            url("$host/characters")
            get()
            addHeader("Accept", "application/json, application/problem+json")
            // Unlike the categories client, the language comes from the stored context rather than
            // a parameter, which is the only use of context here.
            val language = Utils.getLanguage(context)
            addHeader("Accept-Language", language)
            build()
        }

        // Non-blocking; the caller hears back only later, through a post to mainHandler.
        client.newCall(request).enqueue(GetCharactersCallback(this, callback))
    }
}
