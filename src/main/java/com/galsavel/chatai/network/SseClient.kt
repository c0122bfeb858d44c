/*
 * Keeps one server-sent-events stream open to baseUrl/sse and forwards what it reads to an
 * SseListener. performConnection enqueues an OkHttp GET whose callback runs on an OkHttp worker
 * thread and reads the body line by line through processSseLine. A transport failure, a non-2xx
 * status or the end of the read loop calls scheduleReconnect. scheduleReconnect posts a
 * TaskDispatchRunnable of type 9 to the main looper, which re-enters performConnection through
 * resumeConnection after an exponential delay. currentCall, reconnectAttempts, reconnectRunnable
 * and the volatile isManualDisconnect flag are shared across these threads, and disconnect sets
 * the flag first so no new attempt is posted after it.
 */
package com.galsavel.chatai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galsavel.chatai.utils.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException
import java.io.IOException
import java.util.concurrent.TimeUnit

class SseClient(
    private val context: Context
) {
    private val client: OkHttpClient
    private val sessionManager = SessionManager(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    
    private var currentCall: Call? = null
    /**
     * Volatile because disconnect writes it on the caller's thread while the OkHttp read loop and
     * callbacks poll it on a worker thread.
     */
    @Volatile
    private var isManualDisconnect = false
    /**
     * Counts reconnects; onResponse resets it to 0 after any 2xx reply, so the limit of five
     * applies only to reconnects with no 2xx response between them.
     */
    var reconnectAttempts = 0
        private set
    /**
     * Held so disconnect can remove the pending retry from mainHandler; guarded by
     * synchronized(this) together with the flag check in scheduleReconnect.
     */
    private var reconnectRunnable: Runnable? = null

    companion object {
        private const val TAG = "SseClient"
        private const val MAX_RECONNECT_ATTEMPTS = 5
        private const val INITIAL_RECONNECT_DELAY = 1000L // 1 second
        private const val MAX_RECONNECT_DELAY = 30000L // 30 seconds

        // Runs a scheduled reconnect
        @JvmStatic
        fun resumeConnection(client: SseClient, listener: SseListener) {
            client.reconnectAttempts
            // Calls performConnection directly rather than connectToSse, so the flag and
            // reconnectAttempts are kept and the next failure counts toward the same limit.
            client.performConnection(listener)
        }
    }

    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(0L, TimeUnit.SECONDS) // No timeout for SSE
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        client = builder.build()
    }

    interface SseListener {
        fun onSessionReceived(sessionId: String)
        fun onMessageReceived(data: String)
        fun onConnectionClosed()
        fun onError(error: String)
        fun onReconnecting(attempt: Int)
        fun onReconnected()
    }

    private fun calculateReconnectDelay(): Long {
        // Doubles per attempt: scheduleReconnect increments reconnectAttempts before calling, so
        // attempt 1 gives 1000 ms, attempt 3 gives 4000 ms and attempt 5 gives 16000 ms.
        val delay = INITIAL_RECONNECT_DELAY * (1L shl (reconnectAttempts - 1))
        // Math.random() is in [0, 1), so jitter adds under 10%: at attempt 5 the delay lies
        // between 16000 and 17600 ms, below the 30000 ms cap.
        val jitter = (Math.random() * 0.1 * delay).toLong() // 10% jitter
        return (delay + jitter).coerceAtMost(MAX_RECONNECT_DELAY)
    }

    /**
     * Only lines holding the literal session_id key reach the regex; a line routed here for
     * containing only sessionId produces no callback, and any exception is swallowed.
     */
    private fun parseSessionData(data: String, listener: SseListener) {
        try {
            if (data.contains("session_id")) {
                // Captures the quoted string value after the key, so {"session_id": "abc"} yields
                // abc; a non-string value does not match and nothing is reported.
                val sessionIdRegex = "\"session_id\"\\s*:\\s*\"([^\"]+)\"".toRegex()
                val match = sessionIdRegex.find(data)
                match?.let {
                    val sessionId = it.groupValues[1]
                    sessionManager.setSessionId(sessionId)
                    listener.onSessionReceived(sessionId)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun performConnection(listener: SseListener) {
        val baseUrl = NetworkHelper.getBaseUrl()
        val requestBuilder = Request.Builder()
        // Request.Builder defaults to GET, so this is a plain GET to baseUrl/sse with the app
        // language in Accept-Language.
        requestBuilder.url("$baseUrl/sse")
        requestBuilder.addHeader("Accept", "text/event-stream, application/problem+json")
        requestBuilder.addHeader("Cache-Control", "no-cache")
        requestBuilder.addHeader("Accept-Language", Utils.getLanguage(context))
        val request = requestBuilder.build()
        request.toString()

        val call = client.newCall(request)
        // Stored before enqueue so disconnect and isConnected see this call even while it is still
        // pending.
        currentCall = call

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A transport failure schedules the retry first and reports the error afterwards;
                // a cancel from disconnect also lands here, but then only the error is reported.
                if (!isManualDisconnect) {
                    scheduleReconnect(listener)
                }
                listener.onError("Connection failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code !in 200..299) {
                    if (!isManualDisconnect) {
                        scheduleReconnect(listener)
                    }
                    listener.onError("Server error: ${response.code}")
                    // The body is closed here because the read loop below is skipped.
                    response.body?.close()
                    return
                }
                
                reconnectAttempts = 0 // Reset on successful connection
                response.toString()

                val body = response.body
                val source = body?.source() ?: return

                source.toString()

                try {
                    // Stops at end of stream, on cancel, or once disconnect sets the flag;
                    // readUtf8Line blocks while the server sends nothing, since the read timeout
                    // is 0.
                    while (!source.exhausted() && !call.isCanceled() && !isManualDisconnect) {
                        val line = source.readUtf8Line()

                        if (line != null) {
                            processSseLine(line, listener)
                        }
                    }
                } catch (e: Exception) {
                    // A read interrupted by disconnect's cancel throws here, and the flag check
                    // keeps that case silent.
                    when (e) {
                        is StreamResetException -> {
                            e.message
                            if (!isManualDisconnect) {
                                listener.onError("Stream reset: ${e.message}")
                            }
                        }
                        else -> {
                            if (!isManualDisconnect) {
                                listener.onError("Stream error: ${e.message}")
                            }
                        }
                    }
                } finally {
                    // Runs for a normal end of stream as well as for errors, so a server that
                    // closes the stream also triggers a reconnect; onConnectionClosed fires every
                    // time, even after disconnect.
                    if (!isManualDisconnect) {
                        scheduleReconnect(listener)
                    }
                    listener.onConnectionClosed()
                    body?.close()
                }
            }
        })
    }

    private fun processSseLine(line: String, listener: SseListener) {
        when {
            // Only lines starting with exactly data and a colon plus a space are handled; data:x
            // without the space falls through.
            line.startsWith("data: ") -> {
                val data = line.removePrefix("data: ").trim()
                if (data.isNotEmpty()) {
                    try {
                        // Either spelling of the key routes the line to parseSessionData instead
                        // of onMessageReceived, so session lines are never delivered as messages.
                        if (data.contains("session_id") || data.contains("sessionId")) {
                            parseSessionData(data, listener)
                        } else {
                            listener.onMessageReceived(data)
                        }
                    } catch (e: Exception) {
                        listener.onMessageReceived(data)
                    }
                }
            }
            line.startsWith("event: ") -> {
                val eventType = line.removePrefix("event: ").trim()
                eventType
            }
            line.startsWith("id: ") -> {
                val eventId = line.removePrefix("id: ").trim()
                eventId
            }
        }
    }

    private fun scheduleReconnect(listener: SseListener) {
        // At the limit currentCall is cleared so a later connectToSse is not blocked, and no
        // further retry is posted.
        if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
            currentCall = null
            listener.onError("Max reconnect attempts reached")
            return
        }

        reconnectAttempts++
        val delay = calculateReconnectDelay()
        
        listener.onReconnecting(reconnectAttempts)
        
        // The flag check and the post share a lock with disconnect's removal, so a disconnect
        // either removes this runnable or makes this block return before posting.
        synchronized(this) {
            if (isManualDisconnect) return
            reconnectRunnable = TaskDispatchRunnable(9, this, listener)
            mainHandler.postDelayed(reconnectRunnable!!, delay)
        }
    }

    fun connectToSse(listener: SseListener) {
        // Ignores repeat calls while a call is held and not cancelled, which includes a pending
        // request and a stream waiting for a retry.
        if (currentCall != null && !currentCall!!.isCanceled()) {
            return 
        }

        isManualDisconnect = false
        reconnectAttempts = 0
        
        performConnection(listener)
    }

    fun disconnect() {
        // Set first so callbacks already running stop reading and do not schedule a retry.
        isManualDisconnect = true
        
        currentCall?.let { call ->
            if (!call.isCanceled()) {
                call.cancel()
            }
        }
        currentCall = null
        
        synchronized(this) {
            reconnectRunnable?.let { runnable ->
                mainHandler.removeCallbacks(runnable)
            }
            reconnectRunnable = null
        }
        
        reconnectAttempts = 0
    }

    fun isConnected(): Boolean {
        // Reports that an uncancelled call is held, not that the stream is open: it stays true
        // between a failure and the retry.
        return currentCall != null && !currentCall!!.isCanceled()
    }
}
