/*
 * Drives one character chat end to end: from the home screen's bottom navigation to the Characters
 * tab, into a locked character's preview, through the rewarded-ad sheet that unlocks her, and into
 * the chat screen, where a typed question is answered and then spoken. Each screen is the one the
 * previous screen started, taken with nextScreen and launched with start. The main looper is idled
 * between steps so that clicks, layouts and streamed text take effect. The expected reply echoes
 * the character, her description, the question and its word count.
 */
package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.speech.tts.TextToSpeech
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.MainActivity
import com.galsavel.chatai.activity.SplashActivity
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech

/** A chat with a character, from the home screen's Characters tab. */
@RunWith(RobolectricTestRunner::class)
class CharacterJobTest : ReturningUserJobTestBase() {
    @Test
    fun aLockedCharacterUnlocksThroughTheRewardedAdAndItsReplyStreamsInAndIsSpoken() {
        // Characters are locked behind the first rewarded unit.
        remote("enable_reward_unlock_character_1", "true")
        val main = home()
        val nav = main.findViewById<RecyclerView>(R.id.bottom_nav_recyclerview)
        // Adapter position 3 is the fourth item of the bottom navigation, which is the Characters
        // tab.
        nav.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle(12)
        // The tab's rows are searched by their text next, so the window is laid out first.
        layout(main.window.decorView)
        val tab = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        var item: View = views(tab).first { it is TextView && it.text.toString() == "Luna" }
        // The label is climbed up to the row that is a direct child of the RecyclerView, and that
        // row is what gets clicked. The cast fails if the label has no RecyclerView above it.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()

        // Luna is locked: Chat offers the rewarded ad, which unlocks her and opens the chat.
        val preview = start(nextScreen())
        idle(8)
        preview.findViewById<View>(R.id.btnChat).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btnWatch).performClick()
        val chatIntent = nextScreen()
        // The unlock is stored as "1", and the chat intent carries the same id as its topic.
        assertEquals("1", SharedPrefs.getCharacterUnlock(app))
        assertEquals("1", chatIntent.getStringExtra("topic"))

        val chat = start(chatIntent)
        idle(12)
        val container = chat.findViewById<ViewGroup>(R.id.chatContainer)
        val stop = chat.findViewById<View>(R.id.btnStop)
        send(chat, "Which planet is red")
        // Three texts are the character's description, the question and the reply. The stop button
        // hides once streaming ends, so both conditions together rule out a partial reply.
        until("the reply is complete") { stop.visibility == View.GONE && texts(container).size == 3 }
        // "Which planet is red" has 4 space-separated words, which gives the count in the echo.
        val reply = "Luna (a calm astronomer) says: you wrote \"Which planet is red\", 4 words."
        assertEquals(listOf("a calm astronomer", "Which planet is red", reply), texts(container))
        // The finished reply is read aloud, once the system's speech engine reports it is ready.
        val tts = { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { Shadow.extract<ShadowTextToSpeech>(it) } }
        // The speech engine is created after the reply finishes, so its shadow is polled for.
        until("the speech engine is started") { tts() != null }
        // The test reports a successful engine start to the app's listener itself; the spoken text
        // is checked right after this call.
        tts()!!.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(reply, tts()!!.lastSpokenText)
    }
}
