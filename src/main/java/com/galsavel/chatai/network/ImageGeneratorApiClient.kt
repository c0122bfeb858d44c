package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.measurement.a_2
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
import i6.J_2
import i6.K_2
import i6.M_2
import i6.T_2
import i6.i
import i6.j
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Each path below posts exactly one callback through mainHandler, so onSuccess or onError runs on
 * the main thread and never on the thread delivering the response.
 */
class ImageGeneratorApiClient(private val context: Context) {
    private val client: K_2 = K_2(J_2().apply {
        a(30, TimeUnit.SECONDS)
        b(60, TimeUnit.SECONDS)
        c(30, TimeUnit.SECONDS)
    })

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface VideoGeneratorCallback {
        fun onSuccess(imageGenerator: List<ImageGeneratorItem>)
        fun onError(error: String)
    }

    interface ImageGeneratorCallback {
        fun onSuccess(imageGenerator: List<ImageGenerator2>)
        fun onError(error: String)
    }

    /**
     * Loads grouped styles. The device id is sent both as x-device-id and as x-session-id.
     */
    fun getImageGenerators(callback: ImageGeneratorCallback) {
        // The remote base URL is used only when it is non-empty and contains "http" anywhere.
        // Values such as "" or "api.host" fall back to BuildConfig.BASE_URL.
        var baseUrl = RemoteConfigManager.getBaseUrl()
        if (baseUrl.isNullOrEmpty() || !baseUrl.contains("http")) {
            baseUrl = BuildConfig.BASE_URL
        }

        val requestBuilder = M_2()
            .j("$baseUrl/dynamic/grouped-styles")
            .c()
            .a("Accept", "application/json, application/problem+json")
            .a("Accept-Language", Utils.getLanguage(context))
            .a("x-device-id", UtilsKotlin.getDeviceId(context))
            .a("x-session-id", UtilsKotlin.getDeviceId(context))

        val request = requestBuilder.b()

        request.toString()
        client.a(request).h(object : j {
            override fun onFailure(call: i, e: IOException) {
                mainHandler.post { callback.onError("Network error: " + e.message) }
            }

            override fun onResponse(
                call: i,
                response: T_2
            ) {
                // false means the server answered with an error
                val isSuccessful = a_2.z(call, "call", response, "response")
                // If nothing is read on success, "" is parsed. Gson returns null for empty input,
                // so reading .error below throws and the request ends in the parse-error branch.
                val responseBody = try {
                    if (isSuccessful) {
                        response.g?.string() ?: ""
                    } else {
                        response.g?.string() ?: "Unknown error"
                    }
                } catch (e: IOException) {
                    mainHandler.post { callback.onError("Network error: " + e.message) }
                    return
                }

                if (!isSuccessful) {
                    mainHandler.post {
                        callback.onError("Server error: " + response.d + " - " + responseBody)
                    }
                    // Returning here keeps an error payload from ever being parsed as data.
                    return
                }

                try {
                    val imageResponse =
                        gson.fromJson(responseBody, ImageGeneratorResponse2::class.java)

                    // A null error field counts as success. If error is set but message is null,
                    // the caller gets "Unknown error".
                    if (imageResponse.error == null) {
                        mainHandler.post { callback.onSuccess(imageResponse.data) }
                    } else {
                        mainHandler.post {
                            val errorMessage = imageResponse.message
                            callback.onError(errorMessage ?: "Unknown error")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or field access, including the null result from
                    // an empty body, is reported through onError instead of escaping this
                    // callback.
                    mainHandler.post { callback.onError("Error parsing response: " + e.message) }
                }
            }
        })
    }

    /**
     * Same flow as getImageGenerators, with two differences. x-session-id is the fixed value
     * "video" rather than the device id, and the body is parsed as ImageGeneratorResponse.
     */
    fun getVideoGenerators(callback: VideoGeneratorCallback) {
        var baseUrl = RemoteConfigManager.getBaseUrl()
        if (baseUrl.isNullOrEmpty() || !baseUrl.contains("http")) {
            baseUrl = BuildConfig.BASE_URL
        }

        val requestBuilder = M_2()
            .j("$baseUrl/message/image-to-video/styles")
            .c()
            .a("Accept", "application/json, application/problem+json")
            .a("Accept-Language", Utils.getLanguage(context))
            .a("x-device-id", UtilsKotlin.getDeviceId(context))
            .a("x-session-id", "video")

        val request = requestBuilder.b()

        client.a(request).h(object : j {
            override fun onFailure(call: i, e: IOException) {
                mainHandler.post { callback.onError("Network error: " + e.message) }
            }

            override fun onResponse(
                call: i,
                response: T_2
            ) {
                // false means the server answered with an error
                val isSuccessful = a_2.z(call, "call", response, "response")
                // The same rule applies here: an empty success body parses to null and ends in the
                // parse-error callback.
                val responseBody = try {
                    if (isSuccessful) {
                        response.g?.string() ?: ""
                    } else {
                        response.g?.string() ?: "Unknown error"
                    }
                } catch (e: IOException) {
                    mainHandler.post { callback.onError("Network error: " + e.message) }
                    return
                }

                if (!isSuccessful) {
                    mainHandler.post {
                        callback.onError("Server error: " + response.d + " - " + responseBody)
                    }
                    return
                }

                try {
                    val imageResponse =
                        gson.fromJson(responseBody, ImageGeneratorResponse::class.java)
                    // Success is decided only by a null error field, so data is passed on exactly
                    // as Gson filled it.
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
