/*
 * Sends single-turn chat completion requests, either text-only or with one attached image, and
 * delivers the reply text or an error to a ResponseCallback. The public entry points pass work to
 * one background thread, which builds the request body and enqueues it through Retrofit.
 * Retrofit's callbacks then call handleTextResponse or handleVisionResponse, and both send HTTP
 * failures to handleErrorResponse. The OkHttp client, Retrofit instance and service are built
 * once, when the object first loads. Every result and error reaches the callback through
 * mainHandler.post, so callers can update the UI directly.
 */
package com.galsavel.chatai.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.galsavel.chatai.model.TextModels
import com.galsavel.chatai.model.VisionApiModels
import com.galsavel.chatai.model.VisionModels
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

object OpenAIResponse {

    private val client: OkHttpClient
    private val retrofit: Retrofit
    private val openAIService: OpenAIService

    /**
     * A single thread prepares requests one at a time in the order they arrive; after shutdown,
     * execute throws RejectedExecutionException to the caller.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper so that every callback runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private const val BASE_URL = "https://api.openai.com/v1/"
    private const val TEXT_MODEL = "gpt-3.5-turbo"
    private const val VISION_MODEL = "gpt-4-vision-preview"

    /**
     * Both methods post to the same endpoint and differ only in the request and response types
     * Gson maps.
     */
    interface OpenAIService {
        @POST("chat/completions")
        fun createChatCompletion(
            @Header("Authorization") authorization: String,
            @Body request: TextModels.ChatRequest
        ): Call<TextModels.ChatResponse>

        @POST("chat/completions")
        fun createVisionChatCompletion(
            @Header("Authorization") authorization: String,
            @Body request: VisionApiModels.VisionChatRequest
        ): Call<VisionApiModels.VisionChatResponse>
    }

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs full requests, including any base64 image; redacting Authorization keeps
        // the bearer token out of the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor.redactHeader("Authorization")

        // The read timeout is twice the connect and write timeouts, which leaves room for slow
        // replies.
        client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        openAIService = retrofit.create(OpenAIService::class.java)
    }

    @JvmStatic
    fun getResponse(message: String?, callback: ResponseCallback) {
        // Null uri and context always take the text-only branch.
        getResponseWithImage(message, null, null, callback)
    }

    @JvmStatic
    fun getResponseWithImage(message: String?, imageUri: android.net.Uri?, context: android.content.Context?, callback: ResponseCallback) {
        // Returns at once, so the calling thread never waits on image encoding or the network.
        executor.execute { sendRequest(message, imageUri, context, callback) }
    }

    private fun sendRequest(
        prompt: String?,
        imageUri: android.net.Uri?,
        context: android.content.Context?,
        callback: ResponseCallback
    ) {
        try {
            // The model depends only on imageUri, so a uri with a null context still goes the
            // vision route but carries no image content.
            val model = if (imageUri != null) VISION_MODEL else TEXT_MODEL

            // Only add image if imageUri is not null
            val contentList = mutableListOf<Any>()
            
            if (imageUri != null && context != null) {
                // Convert image to base64 only if image exists
                try {
                    val inputStream: InputStream? = context.contentResolver.openInputStream(imageUri)
                    // decodeStream returns null for data it cannot decode, and in that case the
                    // image is left out with no error.
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    if (bitmap != null) {
                        val outputStream = ByteArrayOutputStream()
                        // The image is re-encoded as JPEG at quality 80 whatever its source format
                        // was.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                        val imageBytes = outputStream.toByteArray()
                        val base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT)
                        contentList.add(VisionModels.ImageContent(base64Image))
                    }
                    inputStream?.close()
                } catch (e: IOException) {
                    // The error is reported and the method returns before any request is built.
                    mainHandler.post { callback.onError(e) }
                    return
                }
            }
            
            // Add text prompt
            val textPrompt = if (prompt == null || prompt.trim().isEmpty()) {
                // A blank prompt with an image becomes a default instruction; a blank prompt
                // without an image stays "" and is not added to the content list.
                if (imageUri != null) "Please analyze this image and provide a detailed description." else ""
            } else {
                prompt
            }
            
            if (textPrompt.isNotEmpty()) {
                contentList.add(VisionModels.TextContent(textPrompt))
            }

            val message = VisionModels.VisionMessage("user", contentList)

            // Send request based on whether we have an image
            if (imageUri != null) {
                // Vision request (with image)
                val request = VisionApiModels.VisionChatRequest().apply {
                    this.model = model
                    this.messages = listOf(message)
                    this.maxTokens = 1000
                    this.temperature = 0.7
                }

                // The key is sent as a bearer token built from BuildConfig.
                openAIService.createVisionChatCompletion("Bearer ${BuildConfig.openaiApiKey}", request)
                    .enqueue(object : Callback<VisionApiModels.VisionChatResponse> {
                        override fun onResponse(
                            call: Call<VisionApiModels.VisionChatResponse>,
                            httpResponse: Response<VisionApiModels.VisionChatResponse>
                        ) {
                            // handleVisionResponse posts its own result through mainHandler.
                            handleVisionResponse(httpResponse, callback)
                        }

                        override fun onFailure(call: Call<VisionApiModels.VisionChatResponse>, throwable: Throwable) {
                            mainHandler.post { callback.onError(throwable) }
                        }
                    })
            } else {
                // Text-only request (no image)
                val request = TextModels.ChatRequest().apply {
                    this.model = TEXT_MODEL
                    // The text branch sends the prompt as a plain string message instead of the
                    // content list built above.
                    this.messages = listOf(TextModels.Message("user", textPrompt))
                    this.maxTokens = 1000
                    this.temperature = 0.7
                }

                openAIService.createChatCompletion("Bearer ${BuildConfig.openaiApiKey}", request)
                    .enqueue(object : Callback<TextModels.ChatResponse> {
                        override fun onResponse(
                            call: Call<TextModels.ChatResponse>,
                            httpResponse: Response<TextModels.ChatResponse>
                        ) {
                            handleTextResponse(httpResponse, callback)
                        }

                        override fun onFailure(call: Call<TextModels.ChatResponse>, throwable: Throwable) {
                            mainHandler.post { callback.onError(throwable) }
                        }
                    })
            }

        } catch (e: Exception) {
            // Catches anything thrown while building or enqueuing the request, so the caller
            // always gets a callback.
            mainHandler.post { callback.onError(e) }
        }
    }

    private fun handleTextResponse(
        httpResponse: Response<TextModels.ChatResponse>,
        callback: ResponseCallback
    ) {
        val response = httpResponse.body()
        if (httpResponse.isSuccessful && response != null) {
            // Only the first choice is used; any others are ignored.
            if (response.choices != null && response.choices.isNotEmpty()) {
                val content = response.choices[0].message.content
                mainHandler.post { callback.onResponse(content) }
            } else {
                mainHandler.post { callback.onError(Exception("No response from OpenAI")) }
            }
        } else {
            handleErrorResponse(httpResponse, callback, "OpenAI")
        }
    }

    private fun handleVisionResponse(
        httpResponse: Response<VisionApiModels.VisionChatResponse>,
        callback: ResponseCallback
    ) {
        val response = httpResponse.body()
        if (httpResponse.isSuccessful && response != null) {
            if (response.choices != null && response.choices.isNotEmpty()) {
                // Takes the first element of the first choice's content list and converts it to
                // text with toString.
                val content = response.choices[0].message.content[0].toString()
                mainHandler.post { callback.onResponse(content) }
            } else {
                mainHandler.post { callback.onError(Exception("No response from OpenAI Vision")) }
            }
        } else {
            handleErrorResponse(httpResponse, callback, "OpenAI Vision")
        }
    }

    private fun handleErrorResponse(
        httpResponse: Response<*>,
        callback: ResponseCallback,
        serviceName: String
    ) {
        val errorBody = try {
            // If reading the error body fails, the text is "Unknown error"; if there is no body,
            // the text is empty, giving a message such as "HTTP 401: ".
            httpResponse.errorBody()?.string() ?: ""
        } catch (e: Exception) {
            "Unknown error"
        }
        mainHandler.post {
            callback.onError(Exception("HTTP ${httpResponse.code()}: $errorBody"))
        }
    }

    @JvmStatic
    fun shutdown() {
        // Tasks already queued still run, but new calls are refused.
        executor.shutdown()
    }
}
