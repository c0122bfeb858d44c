/*
 * Sends chat, image, video and style-generation requests to a backend over OkHttp and hands each
 * result back through MessageCallback as a raw string. Every public method follows the same path.
 * It resolves a base URL and, except for getVideoInfo, checks SessionManager for a valid session.
 * It then builds a JSON body from a model with the shared Gson, or a multipart form for files,
 * attaches session and related headers either inline or through NetworkHelper.applyCommonHeaders,
 * and enqueues the call. A 2xx body goes to onSuccess. Failures are split between onSessionExpired
 * and onError, and some methods pass error bodies through the private onError helper to extract a
 * "detail" message. All calls share the one OkHttpClient, Gson and SessionManager built in init.
 */
package com.galsavel.chatai.network

import B2.d_2
import Q4.m_2
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavel.chatai.model.ConversationItem
import com.galsavel.chatai.model.MessageBabydoll
import com.galsavel.chatai.model.MessageCharacterRequest
import com.galsavel.chatai.model.MessageDynamicGenerate
import com.galsavel.chatai.model.MessageImage2Image
import com.galsavel.chatai.model.MessageImageRequest
import com.galsavel.chatai.model.MessageImageToVideo
import com.galsavel.chatai.model.MessageRequest
import com.galsavel.chatai.model.MessageStopRequest
import com.galsavel.chatai.utils.BuildConfig
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import i6.I_2
import j6.c_2
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * One instance owns its own client and SessionManager. The context is kept so that every request
 * can look up the device id, the language and stored prefs at send time rather than at
 * construction.
 */
class MessageApiClient(private val context: Context) {

    companion object {
        private const val TAG = "MessageApiClient"
    }

    private val client: OkHttpClient
    private val gson: Gson
    private val sessionManager: SessionManager

    init {
        // Connect and write give up after 30 s and reads after 60 s. A timeout arrives as an
        // IOException in onFailure, so the caller sees "Network error: " plus the exception
        // message instead of a server error.
        this.client = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()

        this.sessionManager = SessionManager(context)
        // With serializeNulls, null model fields are written as explicit JSON nulls instead of
        // being dropped. For example, a null conversation list is still sent under its key with
        // the value null.
        this.gson = GsonBuilder()
            .serializeNulls()
            .create()
    }

    /**
     * An invalid session reported before any request is built calls onSessionExpired synchronously
     * on the caller's thread. Every callback fired after enqueue runs on an OkHttp worker thread,
     * so UI work must be posted back to the main thread.
     */
    interface MessageCallback {
        fun onSuccess(response: String)
        fun onError(error: String)
        fun onSessionExpired()
    }

    /**
     * Prefers the server's "detail" field as the whole message. A body that is not a JSON object,
     * such as "Unknown error" or an HTML page, makes JSONObject throw. It then falls back to
     * "Server error: " plus response.code and the raw body, the same text used when "detail" is
     * absent.
     */
    private fun onError(
        response: Response,
        errorBody: String,
        callback: MessageCallback
    ) {
        try {
            val errorJson = JSONObject(errorBody)
            if (errorJson.has("detail")) {
                val detail = errorJson.optString("detail")
                callback.onError(detail)

            } else {
                callback.onError("Server error: " + response.code + " - " + errorBody)

            }
        } catch (e: Exception) {
            callback.onError("Server error: " + response.code + " - " + errorBody)
        }
    }

    private fun shellEscapeSingleQuotes(input: String): String {
        // POSIX shell: close, insert "'", reopen
        return input.replace("'", "'\"'\"'")
    }


    /**
     * GETs a presigned payload for one style. style_id is appended to the path as given, so "abc"
     * becomes base URL + "/dynamic/presigned/abc".
     */
    fun getDynamicPresigned(style_id: String, callback: MessageCallback, ) {

        // A remote value is used only if it is non-empty and starts with "http". Otherwise
        // BuildConfig.BASE_URL is used, so both "" and a bare host name fall back to the
        // build-time URL.
        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        // The session is checked before any header needs getSessionId(), so an expired session
        // never reaches the network.
        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        val url = baseUrl + "/dynamic/presigned/" + style_id

        val requestBuilder = Request.Builder().apply {
            url(url)
            get()
            addHeader("Accept", "application/json, application/problem+json")
            addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            addHeader("x-session-id", sessionManager.getSessionId()!!)
            // x-premium is always "false" here, whatever the user's purchase state is.
            addHeader("x-premium", "false")
            addHeader("Accept-Language", Utils.getLanguage(context))
        }


        val request = requestBuilder.build()


        request.toString()


        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                // Only when this check fails is the body read as error text. A null response.body
                // gives "Unknown error".
                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    // Any 401 or 403, or any error body containing the lowercase substring
                    // "session", counts as expiry. A 500 whose body reads "session not found"
                    // therefore calls onSessionExpired, while "Session lost" does not match
                    // because contains is case-sensitive.
                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Other failures go through onError, so a JSON "detail" becomes the whole
                        // message.
                        onError(response, errorBody, callback)
                    }
                    return
                }

                // A null response.body gives onSuccess an empty string rather than an error.
                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * GETs a presigned upload target. The endpoint depends on the style flag and the message type.
     */
    fun getImage2ImagePresigned(isBabydoll: Boolean, messageType: String, callback: MessageCallback) {

        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        var url = baseUrl + "/message/image-to-image/presigned"

        // The checks run in order and the later one wins. With isBabydoll = true and messageType =
        // "video", url ends as image-to-video. With isBabydoll = true and "image", it ends as
        // babydoll. With false and "image", it stays image-to-image.
        if (isBabydoll) {
            url = baseUrl + "/message/babydoll/presigned"
        }

        // The match is exact and case-sensitive, so "Video" keeps the earlier choice.
        if (messageType == "video") {
            url = baseUrl + "/message/image-to-video/presigned"
        }

        val requestBuilder = Request.Builder().apply {
            url(url)
            get()
            addHeader("Accept", "application/json, application/problem+json")
            addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            addHeader("x-session-id", sessionManager.getSessionId()!!)
            addHeader("Accept-Language", Utils.getLanguage(context))
            addHeader("x-premium", "false")
        }

        val request = requestBuilder.build()

        request.toString()


        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"
                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Unlike getDynamicPresigned, this method reports the raw body with the
                        // status code and does not extract a "detail" field.
                        callback.onError("Server error: " + response.code + " - " + errorBody)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })


    }

    /**
     * Polls the state of one video by id. It skips the session-validity check and sends only the
     * Accept and x-session-id headers, with no device, language or premium header.
     */
    fun getVideoInfo(video_id: String, callback: MessageCallback) {

        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/image-to-video/video-info/" + video_id)
            get()
            addHeader("Accept", "application/json, application/problem+json")
            addHeader("x-session-id", sessionManager.getSessionId()!!)
        }


        val request = requestBuilder.build()

        request.toString()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    response.toString()

                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Errors other than session expiry are reported as status code plus raw
                        // body, with no "detail" extraction.
                        callback.onError("Server error: " + response.code + " - " + errorBody)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })


    }

    /**
     * Asks the server to stop generating one message. The base URL comes from
     * NetworkHelper.getBaseUrl() rather than the remote-config fallback used by the other methods.
     */
    fun senStopMessage(message_id: String, isDynamic: Boolean, callback: MessageCallback) {

        val baseUrl = NetworkHelper.getBaseUrl()

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        // The body holds only the message id.
        val request = MessageStopRequest(message_id)
        val jsonBody = gson.toJson(request)
        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())

        var endpoint = "/message/stop"

        // Dynamic generations stop through "/dynamic/stop", and all other messages through
        // "/message/stop". The body is the same in both cases.
        if (isDynamic) {
            endpoint = "/dynamic/stop"
        }


        val requestBuilder = Request.Builder().apply {
            url(baseUrl + endpoint)
            post(requestBody)
        }

        // Headers are added by NetworkHelper.applyCommonHeaders with the argument pattern (null,
        // true, false, true, session id), which sendMessage and sendMessageCharacter also use. The
        // builder it returns is then built into the request.
        val httpRequest = NetworkHelper.applyCommonHeaders(
            requestBuilder,
            context,
            null,
            true,
            false,
            true,
            sessionManager.getSessionId()!!
        ).build()

        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"
                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        callback.onError("Server error: " + response.code + " - " + errorBody)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs a style-based generation to "/dynamic/generate" with the caller's image inputs and
     * text.
     */
    fun sendDynamicGenerate(
        image_inputs: List<String>,
        style_id: String,
        text_input: String,
        isPurchase: Boolean,
        callback: MessageCallback
    ) {

        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        // The constructor receives image_inputs first, then two empty lists, then style_id and
        // text_input. Only the first list carries caller data.
        val request = MessageDynamicGenerate(
            image_inputs,
            emptyList(),
            emptyList(),
            style_id,
            text_input
        )


        val jsonBody = gson.toJson(request)

        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())

        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/dynamic/generate")
            post(requestBody)
            addHeader("Content-Type", "application/json")
            addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            addHeader("x-session-id", sessionManager.getSessionId()!!)
            // isPurchase becomes the literal header value "true" or "false".
            addHeader("x-premium", isPurchase.toString())
            addHeader("Accept-Language", Utils.getLanguage(context))
        }


        val httpRequest = requestBuilder.build()

        httpRequest.toString()

        client.newCall(httpRequest).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Non-session failures go through onError, so a JSON "detail" from the
                        // server reaches the caller verbatim.
                        onError(response, errorBody, callback)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs a plain text chat message to "/message/message" with the topic string and prior
     * conversation.
     */
    fun sendMessage(
        chatId: String,
        content: String,
        topics: String,
        conversation: List<ConversationItem>?,
        callback: MessageCallback
    ) {
        val baseUrl = NetworkHelper.getBaseUrl()

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        // conversation may be null. With serializeNulls it is sent as an explicit null rather than
        // omitted.
        val request = MessageRequest(chatId, content, topics, conversation)
        val jsonBody = gson.toJson(request)
        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())

        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/message")
            post(requestBody)
        }

        val httpRequest = NetworkHelper.applyCommonHeaders(
            requestBuilder,
            context,
            null,
            true,
            false,
            true,
            sessionManager.getSessionId()!!
        ).build()

        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"
                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Non-session errors are reported as "Server error: " plus the code and
                        // raw body.
                        callback.onError("Server error: " + response.code + " - " + errorBody)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs a babydoll-style request for a chat, built from an uploaded path and a style name.
     */
    fun sendMessageBabydoll(
        chat_id: String,
        path: String,
        style: String,
        isPurchase: Boolean,
        callback: MessageCallback
    ) {
        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        // path is expected to be the location obtained from the babydoll presigned endpoint in
        // getImage2ImagePresigned.
        val request = MessageBabydoll(chat_id, path, style)


        val jsonBody = gson.toJson(request)

        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())

        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/babydoll")
            post(requestBody)
            addHeader("Content-Type", "application/json")
            addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            addHeader("x-session-id", sessionManager.getSessionId()!!)
            addHeader("Accept-Language", Utils.getLanguage(context))
            // This method and the other inline-header POSTs set x-premium from isPurchase, unlike
            // the fixed "false" on the presigned GETs.
            addHeader("x-premium", isPurchase.toString())
        }


        val httpRequest = requestBuilder.build()

        httpRequest.toString()
        client.newCall(httpRequest).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        onError(response, errorBody, callback)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs a message addressed to a character rather than a chat, with optional prior
     * conversation.
     */
    fun sendMessageCharacter(
        character_id: String,
        content: String,
        conversation: List<ConversationItem>?,
        callback: MessageCallback
    ) {
        val baseUrl = NetworkHelper.getBaseUrl()

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        val request = MessageCharacterRequest(character_id, content, conversation)


        val jsonBody = gson.toJson(request)

        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())

        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/character")
            post(requestBody)
        }

        val httpRequest = NetworkHelper.applyCommonHeaders(
            requestBuilder,
            context,
            null,
            true,
            false,
            true,
            sessionManager.getSessionId()!!
        ).build()

        httpRequest.toString()

        client.newCall(httpRequest).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        onError(response, errorBody, callback)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs a text-to-image request with a style and optional conversation.
     */
    fun sendMessageGenImage(
        chatId: String,
        content: String,
        style: String,
        conversation: List<ConversationItem>?,
        isPurchase: Boolean,
        callback: MessageCallback
    ) {
        val baseUrl = NetworkHelper.getBaseUrl()



        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        val request = MessageImageRequest(chatId, content, style, conversation)
        val jsonBody = gson.toJson(request)
        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())

        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/text-to-image")
            post(requestBody)
        }

        // This method passes isPurchase as the third argument to applyCommonHeaders, where the
        // stop, text and character calls pass null.
        val httpRequest = NetworkHelper.applyCommonHeaders(
            requestBuilder,
            context,
            isPurchase,
            true,
            false,
            true,
            sessionManager.getSessionId()!!
        ).build()

        httpRequest.toString()

        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"
                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Errors are reported inline as code plus raw body, without "detail"
                        // extraction.
                        callback.onError("Server error: " + response.code + " - " + errorBody)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })


    }

    /**
     * POSTs an image-to-image request that pairs the prompt content with image_url, which is
     * expected to be already uploaded.
     */
    fun sendMessageImage2Image(
        chat_id: String,
        content: String,
        image_url: String,
        isPurchase: Boolean,
        callback: MessageCallback
    ) {
        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }



        val request = MessageImage2Image(chat_id, content, image_url)
        val jsonBody = gson.toJson(request)
        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())



        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/image-to-image")
            post(requestBody)
            addHeader("Content-Type", "application/json")
            addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            addHeader("x-session-id", sessionManager.getSessionId()!!)
            addHeader("Accept-Language", Utils.getLanguage(context))
            addHeader("x-premium", isPurchase.toString())
        }


        val httpRequest = requestBuilder.build()

        httpRequest.toString()

        client.newCall(httpRequest).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {

                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Non-session failures use onError, so the server's "detail" text is
                        // preferred.
                        onError(response, errorBody, callback)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs an image-to-video job for up to the given file references, with a style and a prompt.
     */
    fun sendMessageImageToVideo(
        files: List<String>,
        style_id: String,
        positive_prompt: String,
        isPurchase: Boolean,
        callback: MessageCallback
    ) {
        val baseUrl = RemoteConfigManager.getBaseUrl().ifEmpty {
            BuildConfig.BASE_URL
        }.takeIf { it.startsWith("http") } ?: BuildConfig.BASE_URL

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        // The FCM token is read only after the session check passes and is placed first in the
        // request model. The fixed false that follows is sent for every call.
        val fcm = SharedPrefs.getFcmToken(context)!!
        val request =
            MessageImageToVideo(fcm, files, false, style_id, positive_prompt)
        val jsonBody = gson.toJson(request)
        val requestBody =
            jsonBody.toRequestBody("application/json".toMediaType())



        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/image-to-video")
            post(requestBody)
            addHeader("Content-Type", "application/json")
            addHeader("x-device-id", UtilsKotlin.getDeviceId(context))
            addHeader("x-session-id", sessionManager.getSessionId()!!)
            addHeader("Accept-Language", Utils.getLanguage(context))
            addHeader("x-premium", isPurchase.toString())
        }

        val httpRequest = requestBuilder.build()
        httpRequest.toString()
        client.newCall(httpRequest).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    if (response.code == 401 || response.code == 403 || errorBody.contains("session")) {
                        callback.onSessionExpired()
                    } else {
                        // Non-session failures use onError, so a JSON "detail" becomes the
                        // message.
                        onError(response, errorBody, callback)
                    }
                    return
                }

                val responseBody = response.body?.string() ?: ""
                callback.onSuccess(responseBody)
            }
        })
    }

    /**
     * POSTs a text message with up to five attached files to "/message/message-reunion" as a
     * multipart form. characterId is optional.
     */
    fun sendMessageWithFile(
        characterId: String?,
        chatId: String,
        content: String,
        conversation: List<ConversationItem>,
        files: List<File>,
        topics: String,
        callback: MessageCallback
    ) {
        val baseUrl = NetworkHelper.getBaseUrl()

        if (!sessionManager.isSessionValid()) {
            callback.onSessionExpired()
            return
        }

        // The whole conversation list is sent as one JSON string in a text field, not as separate
        // form parts.
        val conversationJson = gson.toJson(conversation)

        val multipartBuilder = d_2(12).apply {
            k(I_2.f)
            a("chat_id", chatId)
            a("content", content)
            a("conversation_json", conversationJson)
            a("topics", topics)
        }

        // character_id is added only when it is non-null, so a null id means the field is absent
        // rather than sent empty.
        if (characterId != null)
            multipartBuilder
                .a("character_id", characterId)


        // parts is multipartBuilder.d itself, so file parts added to it are the list later handed
        // to c_2.x.
        val parts = multipartBuilder.d

        // The form always carries five file slots; slots without a readable file are sent empty
        for (index in 1..5) {
            // With two files, file_1 and file_2 get the files and file_3 to file_5 get empty
            // values. With seven files, only the first five are ever read.
            if (index > files.size) {
                multipartBuilder.a("file_$index", "")
                continue
            }
            val file = files[index - 1]
            // A missing or unreadable file takes an empty value in its slot instead of failing the
            // request, so the later slot numbers stay aligned with the files list.
            if (!file.exists() || !file.canRead()) {
                multipartBuilder.a("file_$index", "")
                file.absolutePath

            } else {
                // The extension is the text after the last dot, lowercased. "Photo.JPG" maps to
                // image/jpeg, while "a.tar.gz" and files with no extension fall to
                // application/octet-stream.
                val fileExtension = file.extension.lowercase()
                val contentType = when (fileExtension) {
                    "jpg", "jpeg" -> "image/jpeg"
                    "png" -> "image/png"
                    "gif" -> "image/gif"
                    "pdf" -> "application/pdf"
                    "txt" -> "text/plain"
                    "mp4" -> "video/mp4"
                    else -> "application/octet-stream"
                }
                parts.add(
                    z1.i.f(
                        "file_$index",
                        file.name,
                        m_2(
                            1,
                            contentType.toMediaType(),
                            file
                        )
                    )
                )

                file.path
                file.length()
            }
        }

        if (parts.isEmpty()) {
            throw IllegalStateException("Multipart body must have at least one part.")
        }
        // The request body is built only after the loop, so every field and file slot added above
        // is included through parts.
        val requestBody = I_2(multipartBuilder.b, multipartBuilder.c, c_2.x(parts))
        val requestBuilder = Request.Builder().apply {
            url(baseUrl + "/message/message-reunion")
            post(requestBody)
        }

        // The header arguments here are (true, false, false, true, session id), which differs from
        // every other applyCommonHeaders call in this class.
        val httpRequest = NetworkHelper.applyCommonHeaders(
            requestBuilder,
            context,
            true,
            false,
            false,
            true,
            sessionManager.getSessionId()!!
        ).build()

        client.newCall(httpRequest).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onError("Network error: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {

                val isSuccessful = response.isSuccessful
                if (!isSuccessful) {
                    val errorBody = response.body?.string() ?: "Unknown error"

                    // Unlike the other methods, this one never routes a failed status to
                    // onSessionExpired. A 401 or a body mentioning "session" still goes through
                    // onError.
                    onError(response, errorBody, callback)

                    return
                }

                val responseBody = response.body?.string()
                // A 2xx response with no body is reported as the error "Empty response", whereas
                // the other methods pass an empty string to onSuccess.
                if (responseBody != null) {
                    callback.onSuccess(responseBody)
                } else {
                    callback.onError("Empty response")
                }
            }
        })
    }
}
