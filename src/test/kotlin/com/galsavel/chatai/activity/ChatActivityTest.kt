package com.galsavel.chatai.activity

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.chathelper.ImageHandler
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aMessageSentOnTheChatScreenShowsItAndTheStreamedReply() {
        val server = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))
        System.setProperty("chatai.base_url", server.baseUrl())
        try {
            val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
            // the device reports a network, so the screen connects to the chat server
            @Suppress("UNCHECKED_CAST")
            (MyChatAi.isConnectedLiveData() as MutableLiveData<Boolean>).value = true
            waitUntil { MyChatAi.getInstance().chatService!!.getConnectionStatus().hasValidSession }

            chat.findViewById<EditText>(R.id.editTextChat).setText("hello there")
            chat.onVoiceRecorderClick()
            val messages = chat.findViewById<ViewGroup>(R.id.chatContainer)
            val reply = "On general: you wrote \"hello there\", 2 words."
            waitUntil { reply in texts(messages) }

            assertEquals(listOf("hello there", reply), texts(messages))
            assertEquals("", chat.findViewById<EditText>(R.id.editTextChat).text.toString())
        } finally {
            server.stop()
            // the screen's interstitials and image handler are process-wide; later tests start without them
            InterstitialAdRepository.AdType.entries.forEach { InterstitialAdRepository.getInstance().remove(it) }
            ImageHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
