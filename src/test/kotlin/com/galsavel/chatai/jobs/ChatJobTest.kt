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

/** Job 3, a chat with an assistant, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer

    @Before
    fun startServer() {
        server = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))
        System.setProperty("chatai.base_url", server.baseUrl())
        // The device is online (the network comes up after the app has started).
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The app's connection state outlives each test's app; a post an earlier test left unrun
        // would hold back the ones that follow.
        ShadowLooper.idleMainLooper()
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        pending.set(MyChatAi.isConnectedLiveData(), LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    /** The app's singletons outlive this test's app: what it left there goes with it. */
    @After
    fun stopServer() {
        server.stop()
        InterstitialAdRepository.AdType.values().forEach { InterstitialAdRepository.getInstance().remove(it) }
        ImageHandler::class.java.getDeclaredField("chatService").apply { isAccessible = true }.set(ImageHandler.getInstance(), null)
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun idle(times: Int = 8) = repeat(times) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(30) }

    private fun nextScreen(): Intent {
        repeat(60) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no screen opened")
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    private fun home(): MainActivity {
        AppFlow.prefs.edit().putBoolean(AppFlow.KEY_SHOW_LANGUAGE, false).putBoolean(AppFlow.KEY_SHOW_ONBOARDING, false).commit()
        SharedPrefs.setShowPopupNewUser(app, true)
        start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java))
        val paywall = start(nextScreen())
        idle(30)
        paywall.findViewById<View>(R.id.btnClose).performClick()
        val main = start(nextScreen()) as MainActivity
        idle(12)
        layout(main.window.decorView)
        return main
    }

    private fun until(what: String, cond: () -> Boolean) {
        repeat(200) { if (cond()) return; ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        throw AssertionError("never: $what")
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.editTextChat).setText(text)
        chat.findViewById<View>(R.id.voiceRecorderIcon).performClick()
    }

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
        assertTrue(stopped.startsWith("On general:") && stopped.length < 60)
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
