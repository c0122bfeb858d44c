package com.galsavel.chatai.network

import android.os.Looper
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.chathelper.NetworkHandler
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.model.ConversationItem
import com.galsavel.chatai.utils.FreeChatManager
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat connection as the chat screen uses it, against the chat server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyChatAi::class)
class ChatServiceTest {
    data class Update(val id: String, val content: String, val complete: Boolean, val error: Boolean)

    private lateinit var server: ChatServer
    private val sessions = LinkedBlockingQueue<String>()
    private val updates = LinkedBlockingQueue<Update>()
    private val results = LinkedBlockingQueue<String>()
    private val app get() = RuntimeEnvironment.getApplication() as MyChatAi
    private val chatService get() = app.chatService!!

    private val screen = object : NetworkHandler.NetworkHandlerCallback {
        override fun onSessionEstablished(sessionId: String) = sessions.put(sessionId)
        override fun onMessageReceived(data: String) {}
        override fun onStreamingMessageUpdate(messageId: String, content: String, isComplete: Boolean, isError: Boolean, customTag: String?) =
            updates.put(Update(messageId, content, isComplete, isError))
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

    private fun send(content: String, conversation: List<ConversationItem> = emptyList()): String {
        chatService.sendMessage("chat-1", content, "travel", conversation, callback)
        return results.poll(10, TimeUnit.SECONDS)!!
    }

    private fun reply(id: String): List<Update> {
        val seen = ArrayList<Update>()
        while (seen.lastOrNull()?.complete != true) {
            val update = updates.poll(10, TimeUnit.SECONDS)!!
            if (update.id == id) seen.add(update)
        }
        return seen
    }

    @Test
    fun sessionIsHandedOutAndASentMessageStreamsBackItsWholeReply() {
        connect()
        assertTrue(SessionManager(app).isSessionValid())

        val sent = send("plan a weekend in Rome", listOf(ConversationItem("I like museums", "user")))
        val pieces = reply(sent.removePrefix("ok:"))

        assertTrue(pieces.size > 3)
        pieces.zipWithNext().forEach { (before, after) -> assertTrue(after.content.startsWith(before.content)) }
        val whole = pieces.last()
        assertFalse(whole.error)
        assertTrue(whole.content, whole.content.contains("plan a weekend in Rome") && whole.content.contains("I like museums"))
        assertTrue(whole.content.contains("Travel"))
    }

    @Test
    fun attachedFilesReachTheServerWithTheMessage() {
        connect()
        val notes = java.io.File(app.cacheDir, "notes.txt").apply { writeText("buy milk") }
        chatService.sendMessageWithFile("chat-1", "what is in this file?", emptyList(), listOf(notes), "writing", null, callback)

        val answer = reply(results.poll(10, TimeUnit.SECONDS)!!.removePrefix("ok:")).last().content
        assertTrue(answer, answer.contains("notes.txt (8 bytes)") && answer.contains("Writing"))
    }

    @Test
    fun stoppingAReplyEndsItEarly() {
        val handler = connect()
        val id = send("tell me " + "more ".repeat(60)).removePrefix("ok:")
        while (updates.poll(10, TimeUnit.SECONDS)!!.id != id) continue
        handler.sendStopMessage(id, null, false)

        val last = reply(id).last()
        assertTrue(last.complete)
        assertFalse(last.content, last.content.contains("words."))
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

    @Test
    fun aRejectedMessageReportsTheServersDetail() {
        connect()
        chatService.sendMessageCharacter("no-such-character", "hi", emptyList(), callback)
        assertEquals("error:Unknown character no-such-character", results.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun imageToImageUploadsThePhotoAndTheMadeImageArrivesOverTheStream() {
        connect()
        val picked = java.io.File(app.cacheDir, "picked.png").apply { writeBytes(ChatServer.png("a photo")) }
        val handler = ImageHandler.getInstance()
        handler.initialize(app, MyDBHelper(app), FreeChatManager.getInstance(app), object : ImageHandler.ImageHandlerCallback {
            override fun removeSelectedImage() = results.put("removed")
            override fun onGetVideoInfoSuccess(resultFile: String) {}
            override fun onSessionExpired() = results.put("expired")
            override fun onGenVideoError(s: String) {}
            override fun onImageUploadSuccess(result: String) = results.put("ok:$result")
            override fun onImageUploadError() = results.put("upload error")
            override fun onErrorGenerate(reason: String) = results.put("error:$reason")
            override fun hideLottieAnimation() {}
            override fun onImageToVideoSuccess(videoId: String) {}
        })

        handler.getUrlPresigned("make it blue", "image", "art", listOf(picked.toURI().toString()), listOf(picked), false, "anime", 0)

        val made = reply(results.poll(10, TimeUnit.SECONDS)!!.removePrefix("ok:")).last()
        assertTrue(made.complete && made.error)
        val png = java.net.URL(made.content).readBytes()
        assertEquals(0x89.toByte(), png[0])
        assertEquals('P'.code.toByte(), png[1])
    }

    // Answers that come on the main thread
    private fun <T> onMain(answers: LinkedBlockingQueue<T>): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            answers.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test
    fun styleGroupsComeFromTheServersList() {
        val groups = LinkedBlockingQueue<List<com.galsavel.chatai.model.ImageGenerator2>>()
        ImageGeneratorApiClient(app).getImageGenerators(object : ImageGeneratorApiClient.ImageGeneratorCallback {
            override fun onSuccess(imageGenerator: List<com.galsavel.chatai.model.ImageGenerator2>) = groups.put(imageGenerator)
            override fun onError(error: String) = groups.put(emptyList())
        })
        val portraits = onMain(groups)!!.single()
        assertEquals(listOf("portrait|oil_painting", "portrait|sketch"), portraits.stylish.map { it.style_id })
        assertEquals(2, portraits.stylish[1].input!!.image.max)
        assertTrue(portraits.stylish[0].thumbnail!!.startsWith(server.baseUrl()))
    }

    @Test
    fun remainingCreditsComeFromTheServer() {
        val credits = LinkedBlockingQueue<Int>()
        PaymentApiClient(app).getRemainCredit(object : PaymentApiClient.SubscriptionCallback {
            override fun onSuccess(remainingCredits: Int) = credits.put(remainingCredits)
            override fun onError(error: String) = credits.put(-1)
        })
        assertEquals(5, onMain(credits))
    }
}
