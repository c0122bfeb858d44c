package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.MainActivity
import com.galsavel.chatai.activity.SplashActivity
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.utils.FreeChatManager
import com.galsavel.chatai.utils.SharedPrefs
import flow.AppFlow
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A chat with an assistant, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest : ReturningUserJobTestBase() {
    @Test
    fun aTypedMessageStreamsItsReplyIntoTheChatAndHistoryStopAndRegenerateUnderTheFreeLimit() {
        val main = home()
        // Two of the day's five free chats are used already; the user has no credits.
        FreeChatManager.getInstance(app).run { incrementUsage(); incrementUsage() }
        main.findViewById<View>(R.id.askAiNowTextView).performClick()
        val chat = start(nextScreen())
        idle(12)
        val container = chat.findViewById<ViewGroup>(R.id.chatContainer)
        val stop = chat.findViewById<View>(R.id.btnStop)

        send(chat, "How far is the moon")
        until("the reply is complete") { stop.visibility == View.GONE && texts(container).size == 3 }
        val first = "On general: you wrote \"How far is the moon\", 5 words."
        assertEquals(listOf("Default chat", "How far is the moon", first), texts(container))

        // A long question, stopped as the first words of its reply come in.
        val long = (1..40).joinToString(" ") { "word$it" }
        send(chat, long)
        until("the reply starts") { texts(container).size == 5 && texts(container)[4].isNotEmpty() }
        stop.performClick()
        idle(4)
        val stopped = texts(container)[4]
        val whole = "On general: you wrote \"$long\", 40 words."
        assertTrue(stopped.startsWith("On general:") && stopped.length < whole.length)
        assertEquals(View.GONE, stop.visibility)

        // Regenerate asks the first question again, with the conversation so far.
        val reload = views(container).first { it is ImageView && shadowOf(it.drawable).createdFromResId == R.drawable.ic_reload }
        reload.performClick()
        until("the regenerated reply") { stop.visibility == View.GONE && texts(container).size == 7 }
        assertEquals("$first Earlier you said \"$long\".", texts(container)[6])

        // The conversation is kept in history, in order, the stopped reply as far as it came.
        val db = MyDBHelper(app)
        val rows = db.getAllHistoryByMessageType("text").use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("isUser")) + ":" + c.getString(c.getColumnIndexOrThrow("msg")) else null }.toList() }
        assertEquals(listOf("true:How far is the moon", "false:$first", "true:$long", "false:$stopped", "true:How far is the moon", "false:" + texts(container)[6]), rows)

        // The five free chats are used up: the next message opens the reward offer instead, and
        // the rewarded ad gives three more.
        send(chat, "One more")
        idle(4)
        assertEquals(7, texts(container).size)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btnWatch).performClick()
        until("the reward") { !sheet.isShowing }
        assertEquals(3, FreeChatManager.getInstance(app).remainingUsage)
        send(chat, "One more")
        until("the reply after the reward") { stop.visibility == View.GONE && texts(container).size == 9 }
    }
}
