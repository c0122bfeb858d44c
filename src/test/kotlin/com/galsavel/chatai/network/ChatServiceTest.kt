package com.galsavel.chatai.network

import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.chathelper.NetworkHandler
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat connection as the chat screen uses it, against the chat server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyChatAi::class)
class ChatServiceTest {
    private lateinit var server: ChatServer
    private val sessions = LinkedBlockingQueue<String>()
    private val results = LinkedBlockingQueue<String>()
    private val app get() = RuntimeEnvironment.getApplication() as MyChatAi
    private val chatService get() = app.chatService!!

    private val screen = object : NetworkHandler.NetworkHandlerCallback {
        override fun onSessionEstablished(sessionId: String) = sessions.put(sessionId)
        override fun onMessageReceived(data: String) {}
        override fun onStreamingMessageUpdate(messageId: String, content: String, isComplete: Boolean, isError: Boolean, customTag: String?) {}
        override fun onError(error: String) {}
        override fun onConnectionStatusChanged(isConnected: Boolean) {}
    }

    private val callback = object : MessageApiClient.MessageCallback {
        override fun onSuccess(response: String) = results.put("ok:" + org.json.JSONObject(response).getString("data"))
        override fun onError(error: String) = results.put("error:$error")
        override fun onSessionExpired() = results.put("expired")
    }

    @Before
    fun startServer() {
        server = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))
        System.setProperty("chatai.base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("chatai.base_url")
    }

    private fun connect(): NetworkHandler {
        val handler = NetworkHandler(app, screen)
        assertTrue(sessions.poll(10, TimeUnit.SECONDS) != null)
        return handler
    }

    private fun send(content: String): String {
        chatService.sendMessage("chat-1", content, "travel", emptyList(), callback)
        return results.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun anExpiredSessionIsReplacedOnReconnect() {
        val handler = connect()
        val first = SessionManager(app).getSessionId()
        SessionManager(app).setSessionId("expired-session")

        assertEquals("expired", send("hello"))
        handler.reconnect()

        val renewed = sessions.poll(10, TimeUnit.SECONDS)!!
        assertNotEquals(first, renewed)
        assertTrue(send("hello again").startsWith("ok:"))
    }
}
