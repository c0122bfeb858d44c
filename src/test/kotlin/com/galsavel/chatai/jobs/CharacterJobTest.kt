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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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

/** Job 4, a chat with a character, from the home screen's Characters tab. */
@RunWith(RobolectricTestRunner::class)
class CharacterJobTest {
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

    /** A value set on the Remote Config console, as the stand-in's active and default values. */
    private fun remote(key: String, value: String) {
        val config = FirebaseRemoteConfig.getInstance()
        for (name in listOf("defaults", "active")) {
            val field = FirebaseRemoteConfig::class.java.getDeclaredField(name).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (field.get(config) as? MutableMap<String, String>)?.put(key, value)
        }
    }

    @Test
    fun aLockedCharacterUnlocksThroughTheRewardedAdAndItsReplyStreamsInAndIsSpoken() {
        // Characters are locked behind the first rewarded unit.
        remote("enable_reward_unlock_character_1", "true")
        val main = home()
        val nav = main.findViewById<RecyclerView>(R.id.bottom_nav_recyclerview)
        nav.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle(12)
        layout(main.window.decorView)
        val tab = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        var item: View = views(tab).first { it is TextView && it.text.toString() == "Luna" }
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()

        // Luna is locked: Chat offers the rewarded ad, which unlocks her and opens the chat.
        val preview = start(nextScreen())
        idle(8)
        preview.findViewById<View>(R.id.btnChat).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btnWatch).performClick()
        val chatIntent = nextScreen()
        assertEquals("1", SharedPrefs.getCharacterUnlock(app))
        assertEquals("1", chatIntent.getStringExtra("topic"))

        val chat = start(chatIntent)
        idle(12)
        val container = chat.findViewById<ViewGroup>(R.id.chatContainer)
        val stop = chat.findViewById<View>(R.id.btnStop)
        send(chat, "Which planet is red")
        until("the reply is complete") { stop.visibility == View.GONE && texts(container).size == 3 }
        val reply = "Luna (a calm astronomer) says: you wrote \"Which planet is red\", 4 words."
        assertEquals(listOf("a calm astronomer", "Which planet is red", reply), texts(container))
        // The finished reply is read aloud, once the system's speech engine reports it is ready.
        val tts = { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { Shadow.extract<ShadowTextToSpeech>(it) } }
        until("the speech engine is started") { tts() != null }
        tts()!!.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(reply, tts()!!.lastSpokenText)
    }
}
