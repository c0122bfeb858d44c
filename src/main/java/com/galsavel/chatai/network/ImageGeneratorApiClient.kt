/*
 * Fetches two style catalogs from the backend, one for image generation and one for
 * image-to-video, and hands the parsed lists to callers on the main thread. Both public methods
 * resolve the base URL, build a GET with JSON Accept, language and device headers, and enqueue it
 * on the shared OkHttp client. The response handler reads the body once, then reports transport
 * failures, non-2xx codes, an error field in the envelope or a Gson failure through onError, and
 * otherwise passes the envelope's data to onSuccess. Every callback call is posted through a
 * main-looper Handler, so listeners can touch views directly.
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
import com.galsavel.chatai.model.ImageGenerator2
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.model.ImageGeneratorResponse
import com.galsavel.chatai.model.ImageGeneratorResponse2
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import java.io.IOException
import java.util.concurrent.TimeUnit

class ImageGeneratorApiClient(private val context: Context) {
    /**
     * One client per instance, shared by both methods; the read timeout is longer than connect and
     * write because the server may be slow to send the response body.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
    }.build()

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    /**
     * OkHttp runs Callback methods on its own worker threads, so each result is posted here to
     * reach the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Listener for the image-to-video style list; onError gets a readable message whose prefix
     * shows which stage failed.
     */
    interface VideoGeneratorCallback {
        fun onSuccess(imageGenerator: List<ImageGeneratorItem>)
        fun onError(error: String)
    }

    interface ImageGeneratorCallback {
        fun onSuccess(imageGenerator: List<ImageGenerator2>)
        fun onError(error: String)
    }

    /**
     * Loads the grouped image styles asynchronously; returns at once, and the callback fires
     * later, exactly once per outcome path below.
     */
    fun getImageGenerators(callback: ImageGeneratorCallback) {
        var baseUrl = RemoteConfigManager.getBaseUrl()
        // The remote value is used only if it is non-empty and contains "http" anywhere, so a bare
        // host name without a scheme falls back to the build-time URL.
        if (baseUrl.isNullOrEmpty() || !baseUrl.contains("http")) {
            baseUrl = BuildConfig.BASE_URL
        }

        val requestBuilder = Request.Builder()
            .url("$baseUrl/dynamic/grouped-styles")
            .get()
            .addHeader("Accept", "application/json, application/problem+json")
            .addHeader("Accept-Language", Utils.getLanguage(context))
            .addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            .addHeader("x-session-id", UtilsKotlin.getDeviceId(context))

        val request = requestBuilder.build()

        request.toString()
        // enqueue does not block the caller; onFailure covers connection, timeout and cancellation
        // errors, while onResponse gets every HTTP answer, including 4xx and 5xx.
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
                // string() reads and closes the body, so it is called only once; a missing body
                // becomes "" on success but "Unknown error" on failure, so the server-error
                // message still has text.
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

                // For example, a 404 with body "not found" reaches the caller as "Server error:
                // 404 - not found".
                if (!isSuccessful) {
                    mainHandler.post {
                        callback.onError("Server error: " + response.code + " - " + responseBody)
                    }
                    return
                }

                // Gson returns null for an empty body, so the field access below throws and the
                // catch turns it into a parse error instead of a success.
                try {
                    val imageResponse =
                        gson.fromJson(responseBody, ImageGeneratorResponse2::class.java)

                    // A 2xx reply can still carry an error in its envelope; then the envelope's
                    // message, or "Unknown error" if absent, goes to onError.
                    if (imageResponse.error == null) {
                        mainHandler.post { callback.onSuccess(imageResponse.data) }
                    } else {
                        mainHandler.post {
                            val errorMessage = imageResponse.message
                            callback.onError(errorMessage ?: "Unknown error")
                        }
                    }
                } catch (e: Exception) {
                    mainHandler.post { callback.onError("Error parsing response: " + e.message) }
                }
            }
        })
    }

    /**
     * Loads the image-to-video styles the same way as getImageGenerators, but from a different
     * endpoint, with the session header fixed to "video", and parsed as ImageGeneratorResponse.
     */
    fun getVideoGenerators(callback: VideoGeneratorCallback) {
        var baseUrl = RemoteConfigManager.getBaseUrl()
        if (baseUrl.isNullOrEmpty() || !baseUrl.contains("http")) {
            baseUrl = BuildConfig.BASE_URL
        }

        val requestBuilder = Request.Builder()
            .url("$baseUrl/message/image-to-video/styles")
            .get()
            .addHeader("Accept", "application/json, application/problem+json")
            .addHeader("Accept-Language", Utils.getLanguage(context))
            .addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            .addHeader("x-session-id", "video")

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
                // Read once here, because the body can be consumed only once and both the error
                // message and the parser need it.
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

                if (!isSuccessful) {
                    mainHandler.post {
                        callback.onError("Server error: " + response.code + " - " + responseBody)
                    }
                    return
                }

                try {
                    val imageResponse =
                        gson.fromJson(responseBody, ImageGeneratorResponse::class.java)
                    // A null error field means success, even if the envelope also has a message.
                    if (imageResponse.error == null) {
                        mainHandler.post { callback.onSuccess(imageResponse.data) }
                    } else {
                        mainHandler.post {
                            val errorMessage = imageResponse.message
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
        private const val TAG = "ImageGeneratorApiClient"
    }
}
