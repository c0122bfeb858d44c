/*
 * Fetches the category list from the server asynchronously and hands it to a caller-supplied
 * CategoriesCallback. getCategories picks a base URL, builds a GET request for the categories path
 * and enqueues it. GetCategoriesCallback then reads the reply using this client's gson and
 * mainHandler, which is why both are internal rather than private.
 */
package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavel.chatai.model.Category
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class CategoriesApiClient(private val context: Context) {
    private val client: OkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        build()
    }
    internal val gson: Gson = GsonBuilder().serializeNulls().create()
    /**
     * Bound to the main looper so that results posted through it reach callers on the UI thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "CategoriesApiClient"
    }

    interface CategoriesCallback {
        fun onSuccess(categories: List<Category>)
        fun onError(error: String)
    }

    fun getCategories(lang: String, callback: CategoriesCallback) {
        val baseUrl = RemoteConfigManager.getBaseUrl()
        // Fall back to the built-in URL when the remote one is missing or malformed
        val host = if (baseUrl.isNotEmpty() && baseUrl.startsWith("http")) baseUrl else BuildConfig.BASE_URL

        val request = Request.Builder().run {
            url("$host/categories")
            get()
            addHeader("Accept", "application/json, application/problem+json")
            addHeader("Accept-Language", lang)
            build()
        }

        // Returns at once; the reply is processed later on an OkHttp worker thread.
        client.newCall(request).enqueue(GetCategoriesCallback(this, callback))
    }
}
