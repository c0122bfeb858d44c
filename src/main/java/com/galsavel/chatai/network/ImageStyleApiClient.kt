package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.measurement.a_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavel.chatai.model.ImageStyle
import com.galsavel.chatai.model.ImageStylesResponse
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import i6.J_2
import i6.K_2
import i6.M_2
import i6.T_2
import i6.i
import i6.j
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Follows the same request and callback flow as ImageGeneratorApiClient. Results are always posted
 * to the main thread through mainHandler.
 */
class ImageStyleApiClient(private val context: Context) {
    private val client: K_2 = K_2(J_2().apply {
        a(30, TimeUnit.SECONDS)
        b(60, TimeUnit.SECONDS)
        c(30, TimeUnit.SECONDS)
    })

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val mainHandler = Handler(Looper.getMainLooper())

    interface StyleCallback {
        fun onSuccess(categories: List<ImageStyle>)
        fun onError(error: String)
    }

    fun getImageStyles(callback: StyleCallback) {
        // The remote base URL wins only if it is non-empty and contains "http". Otherwise
        // BuildConfig.BASE_URL is used.
        var baseUrl = RemoteConfigManager.getBaseUrl()
        if (baseUrl.isNullOrEmpty() || !baseUrl.contains("http")) {
            baseUrl = BuildConfig.BASE_URL
        }

        // Unlike the generator endpoints, this request sends no x-device-id or x-session-id
        // header.
        val requestBuilder = M_2()
            .j("$baseUrl/image-styles")
            .c()
            .a("Accept", "application/json, application/problem+json")
            .a("Accept-Language", Utils.getLanguage(context))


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
                // A success with nothing read yields "". That parses to null, and the catch below
                // reports it as a parse error.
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
                    val categoriesResponse =
                        gson.fromJson(responseBody, ImageStylesResponse::class.java)
                    // A null error means success. A set error with a null message reports "Unknown
                    // error".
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
