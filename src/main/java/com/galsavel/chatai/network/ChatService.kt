package com.galsavel.chatai.network

import android.content.Context
import com.galsavel.chatai.model.ConversationItem
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one chat connection of the app, shared by every screen: the SSE stream from SseClient and the
 * requests of MessageApiClient. Stream events are SseResponse payloads: "chunk" events carry the
 * next piece of a reply, which is added to the text so far and handed on whole; "done" ends a
 * reply; "image" and "video" end one with the address of the made file; "error" ends one that
 * failed. Payloads that are not events go to onMessageReceived as they came.
 */
class ChatService(
    context: Context,
    private val sseClient: SseClient,
    private val messageApiClient: MessageApiClient
) {
    private val sessionManager = SessionManager(context)
    private val listeners = CopyOnWriteArrayList<ChatServiceListener>()
    private val replies = ConcurrentHashMap<String, StringBuilder>()
    private val gson = Gson()

    /**
     * isError is set on a reply that ended in an error (its content then is empty) and on one that
     * ended with a made image or video (its content is the file's address).
     */
    interface ChatServiceListener {
        fun onConnectionStatusChanged(isConnected: Boolean)
        fun onReconnecting(attempt: Int)
        fun onReconnected()
        fun onSessionEstablished(sessionId: String)
        fun onMessageReceived(jsonData: String)
        fun onError(error: String)
        fun onStreamingMessageUpdate(messageId: String, content: String, isComplete: Boolean, isError: Boolean, customTag: String?)
    }

    data class ConnectionStatus(val isConnected: Boolean, val hasValidSession: Boolean, val sessionId: String?)

    private val sseListener = object : SseClient.SseListener {
        override fun onSessionReceived(sessionId: String) {
            listeners.forEach {
                it.onSessionEstablished(sessionId)
                it.onConnectionStatusChanged(true)
            }
        }

        override fun onMessageReceived(data: String) = handleEvent(data)

        override fun onConnectionClosed() = listeners.forEach { it.onConnectionStatusChanged(false) }

        override fun onError(error: String) = listeners.forEach { it.onError(error) }

        override fun onReconnecting(attempt: Int) = listeners.forEach { it.onReconnecting(attempt) }

        override fun onReconnected() = listeners.forEach { it.onReconnected() }
    }

    val isConnected: Boolean
        get() = sseClient.isConnected()

    fun getConnectionStatus() =
        ConnectionStatus(isConnected, sessionManager.isSessionValid(), sessionManager.getSessionId())

    fun addListener(listener: ChatServiceListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ChatServiceListener) {
        listeners.remove(listener)
    }

    fun connect() = sseClient.connectToSse(sseListener)

    /**
     * Drops the session, which the server no longer accepts, and opens a new stream for a new one.
     */
    fun reconnect() {
        sessionManager.clearSession()
        sseClient.disconnect()
        connect()
    }

    private fun handleEvent(data: String) {
        val event: SseResponse? = try {
            gson.fromJson(data, SseResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val id: String? = event?.id
        val type: String? = event?.type
        if (id == null || type == null) {
            listeners.forEach { it.onMessageReceived(data) }
            return
        }
        val content: String = event.content ?: ""
        when (type) {
            "chunk" -> {
                val text = replies.getOrPut(id) { StringBuilder() }.append(content).toString()
                listeners.forEach { it.onStreamingMessageUpdate(id, text, false, false, type) }
            }
            "done" -> {
                val text = replies.remove(id)?.toString()?.ifEmpty { null } ?: content
                listeners.forEach { it.onStreamingMessageUpdate(id, text, true, false, type) }
            }
            "error" -> {
                replies.remove(id)
                listeners.forEach {
                    it.onError(content)
                    it.onStreamingMessageUpdate(id, "", true, true, type)
                }
            }
            else -> {
                replies.remove(id)
                listeners.forEach { it.onStreamingMessageUpdate(id, content, true, true, type) }
            }
        }
    }

    /**
     * Without a callback of the caller's, errors go to the listeners and an expired session
     * reconnects.
     */
    fun sendStopMessage(messageId: String, isDynamic: Boolean, callback: MessageApiClient.MessageCallback?) {
        messageApiClient.senStopMessage(messageId, isDynamic, callback ?: object : MessageApiClient.MessageCallback {
            override fun onSuccess(response: String) {}
            override fun onError(error: String) = listeners.forEach { it.onError(error) }
            override fun onSessionExpired() = reconnect()
        })
    }

    fun sendMessage(chatId: String, content: String, topics: String, conversation: List<ConversationItem>?,
                    callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessage(chatId, content, topics, conversation, callback)

    fun sendMessageCharacter(characterId: String, content: String, conversation: List<ConversationItem>?,
                             callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessageCharacter(characterId, content, conversation, callback)

    fun sendMessageGenImage(chatId: String, content: String, style: String, conversation: List<ConversationItem>?,
                            isPurchase: Boolean, callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessageGenImage(chatId, content, style, conversation, isPurchase, callback)

    fun sendMessageWithFile(chatId: String, content: String, conversation: List<ConversationItem>, files: List<File>,
                            topics: String, characterId: String?, callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessageWithFile(characterId, chatId, content, conversation, files, topics, callback)

    fun sendMessageBabydoll(chatId: String, path: String, style: String, isPurchase: Boolean,
                            callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessageBabydoll(chatId, path, style, isPurchase, callback)

    fun sendMessageImage2Image(chatId: String, content: String, imageUrl: String, isPurchase: Boolean,
                               callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessageImage2Image(chatId, content, imageUrl, isPurchase, callback)

    fun sendMessageImageToVideo(files: List<String>, styleId: String, positivePrompt: String, isPurchase: Boolean,
                                callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendMessageImageToVideo(files, styleId, positivePrompt, isPurchase, callback)

    fun getImage2ImagePresigned(isBabydoll: Boolean, messageType: String, callback: MessageApiClient.MessageCallback) =
        messageApiClient.getImage2ImagePresigned(isBabydoll, messageType, callback)

    fun getDynamicPresigned(styleId: String, callback: MessageApiClient.MessageCallback) =
        messageApiClient.getDynamicPresigned(styleId, callback)

    fun sendDynamicGenerate(imageInputs: List<String>, styleId: String, textInput: String, isPurchase: Boolean,
                            callback: MessageApiClient.MessageCallback) =
        messageApiClient.sendDynamicGenerate(imageInputs, styleId, textInput, isPurchase, callback)

    fun getVideoInfo(videoId: String, callback: MessageApiClient.MessageCallback) =
        messageApiClient.getVideoInfo(videoId, callback)
}
