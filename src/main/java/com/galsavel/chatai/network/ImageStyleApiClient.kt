/*
 * Fetches the list of image styles from the backend and delivers it to a listener on the main
 * thread. getImageStyles picks the remote-config base URL, falling back to the build-time one, and
 * sends a GET with only Accept and Accept-Language headers. The response body is read once, and
 * the listener then gets one outcome: a transport error, a server status error, an envelope error,
 * a parse error or the style list.
 */
package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Response
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavel.chatai.model.ImageStyle
import com.galsavel.chatai.model.ImageStylesResponse
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import java.io.IOException
import java.util.concurrent.TimeUnit

class ImageStyleApiClient(private val context: Context) {
    /**
     * Timeouts match the other API clients: 30 seconds to connect and write, 60 seconds to read.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
    }.build()

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    /**
     * OkHttp calls back on a worker thread; posting through this handler moves each result to the
     * UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    interface StyleCallback {
        fun onSuccess(categories: List<ImageStyle>)
        fun onError(error: String)
    }

    /**
     * Asynchronous; returns immediately, and the listener is invoked later with one of the
     * outcomes below.
     */
    fun getImageStyles(callback: StyleCallback) {
        var baseUrl = RemoteConfigManager.getBaseUrl()
        // A configured value without "http" in it, such as a bare host, is treated as unset.
        if (baseUrl.isNullOrEmpty() || !baseUrl.contains("http")) {
            baseUrl = BuildConfig.BASE_URL
        }

        val requestBuilder = Request.Builder()
            .url("$baseUrl/image-styles")
            .get()
            .addHeader("Accept", "application/json, application/problem+json")
            .addHeader("Accept-Language", Utils.getLanguage(context))


        val request = requestBuilder.build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onError("Network error: " + e.message) }
            }

            override fun onResponse(
                call: Call,
                response: Response
            ) {
                // false means the server answered with an error
                val isSuccessful = response.isSuccessful
                // A null body on a failed status becomes "Unknown error", so the message below is
                // never empty for that case.
                val responseBody = try {
                    if (isSuccessful) {
                        response.body?.string() ?: ""
                    } else {
                        response.body?.string() ?: "Unknown error"
                    }
                } catch (e: IOException) {
                    mainHandler.post { callback.onError("Network error: " + e.message) }
                    return
                }
                // Non-2xx codes stop here with the code and raw body, for example "Server error:
                // 500 - ...", and are never parsed.
                if (!isSuccessful) {
                    mainHandler.post {
                        callback.onError("Server error: " + response.code + " - " + responseBody)
                    }
                    return
                }
                // An empty success body makes Gson return null, which then throws on field access
                // and is reported as a parse error.
                try {
                    val categoriesResponse =
                        gson.fromJson(responseBody, ImageStylesResponse::class.java)
                    // The envelope's error field decides the outcome, not the HTTP status alone.
                    if (categoriesResponse.error == null) {
                        mainHandler.post { callback.onSuccess(categoriesResponse.data) }
                    } else {
                        mainHandler.post {
                            val errorMessage = categoriesResponse.message
                            callback.onError(errorMessage ?: "Unknown error")
                        }
                    }
                } catch (e: Exception) {
                    mainHandler.post { callback.onError("Error parsing response: " + e.message) }
                }
            }
        })
    }

    companion object {
        private const val TAG = "CategoriesApiClient"
    }
}
