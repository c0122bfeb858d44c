/*
 * Shared setup for job tests that start as a returning user. Before each test it starts a
 * ChatServer, sets chatai.base_url, reports the active network as online and replays
 * network-available to every registered callback. After each test it stops the server and clears
 * the ad and image singletons, which outlive the test's app. Helpers build activities from
 * intents, poll the main looper for the next started screen, collect views and texts, and set
 * Remote Config values. home() walks launcher, splash, paywall and close in that order to reach
 * MainActivity. launcherShortcut reads a shortcut's intent from the launcher activity's shortcut
 * XML.
 */
package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.MainActivity
import com.galsavel.chatai.activity.SplashActivity
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.utils.SharedPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import flow.AppFlow
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.After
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
import org.xmlpull.v1.XmlPullParser

/**
 * What the job tests of the home screen, the chat and the characters share: the chat server stand-in, an online
 * device, and the way a returning user reaches the home screen from the launcher.
 */
abstract class ReturningUserJobTestBase {
    protected val app = RuntimeEnvironment.getApplication()
    protected lateinit var server: ChatServer

    @Before
    fun startServer() {
        server = newServer()
        // The server starts first, because its address is only known once it is running.
        System.setProperty("chatai.base_url", server.baseUrl())
        // The device is online (the network comes up after the app has started).
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The internet capability is set on the currently active network, so checks of the active
        // network report it online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The app's connection state outlives each test's app; a post an earlier test left unrun
        // would hold back the ones that follow.
        ShadowLooper.idleMainLooper()
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        // LiveData's postValue queues a main-thread post only when mPendingData is NOT_SET. A
        // value left pending would make every later postValue skip its post, so the field is put
        // back to NOT_SET.
        pending.set(MyChatAi.isConnectedLiveData(), LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        // Every registered callback is told the network is available, the same way a network that
        // comes up after startup would be reported.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    /**
     * Open so that a subclass can start its server from other data.
     */
    protected open fun newServer(): ChatServer = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))

    /** A value set on the Remote Config console, as the stand-in's active and default values. */
    protected fun remote(key: String, value: String) {
        // Writes the value into both the defaults and the active maps. A field that is not a map
        // is skipped without error.
        val config = FirebaseRemoteConfig.getInstance()
        for (name in listOf("defaults", "active")) {
            val field = FirebaseRemoteConfig::class.java.getDeclaredField(name).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (field.get(config) as? MutableMap<String, String>)?.put(key, value)
        }
    }

    /** The app's singletons outlive this test's app: what it left there goes with it. */
    @After
    fun stopServer() {
        server.stop()
        InterstitialAdRepository.AdType.values().forEach { InterstitialAdRepository.getInstance().remove(it) }
        // Clearing chatService keeps the next test's chat screen from reusing a service bound to
        // this test's app and server.
        ImageHandler::class.java.getDeclaredField("chatService").apply { isAccessible = true }.set(ImageHandler.getInstance(), null)
    }

    protected fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The default of 8 rounds is 2 s of looper time, with 30 ms of real sleep per round for
     * background threads.
     */
    protected fun idle(times: Int = 8) = repeat(times) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(30) }

    protected fun nextScreen(): Intent {
        // Up to 60 rounds of 250 ms, about 15 s of looper time, before it throws.
        repeat(60) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no screen opened")
    }

    /**
     * Collects text depth first in child order. Buttons and EditTexts are TextViews, so their text
     * is included too.
     */
    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Fixed 1080 by 1920 bounds, so views that are never attached to a window still get sizes
        // and positions.
        v.layout(0, 0, 1080, 1920)
    }

    protected fun home(): MainActivity {
        AppFlow.prefs.edit().putBoolean(AppFlow.KEY_SHOW_LANGUAGE, false).putBoolean(AppFlow.KEY_SHOW_ONBOARDING, false).commit()
        // Marking the new-user popup as already shown makes closing the paywall lead to
        // MainActivity instead of the popup.
        SharedPrefs.setShowPopupNewUser(app, true)
        start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java))
        val paywall = start(nextScreen())
        // 30 rounds give 7.5 s of looper time, enough for the close button's delay before it is
        // tapped.
        idle(30)
        paywall.findViewById<View>(R.id.btnClose).performClick()
        val main = start(nextScreen()) as MainActivity
        idle(12)
        // Laying out the whole window lets later lookups and clicks work with real view sizes.
        layout(main.window.decorView)
        return main
    }

    protected fun until(what: String, cond: () -> Boolean) {
        // Up to 200 rounds of 20 ms, about 4 s of looper time; the condition is checked before
        // each round.
        repeat(200) { if (cond()) return; ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        throw AssertionError("never: $what")
    }

    /**
     * Pre-order: v first, then each child's subtree in child order.
     */
    protected fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    protected fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.editTextChat).setText(text)
        // The same voice recorder icon serves as the send button.
        chat.findViewById<View>(R.id.voiceRecorderIcon).performClick()
    }

}

/** The intent of the launcher shortcut [id], read as a launcher reads it: from the shortcuts the launcher activity names. */
fun launcherShortcut(context: Context, id: String): Intent {
    // The shortcuts file is found through the launcher activity's android.app.shortcuts meta-data,
    // so the launch intent must exist.
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!
    val xml = context.resources.getXml(context.packageManager.getActivityInfo(launcher, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts"))
    val ns = "http://schemas.android.com/apk/res/android"
    var current: String? = null
    var intent: Intent? = null
    // current holds the id of the last shortcut tag seen. Only tags inside the matching shortcut
    // build the result, and a later intent tag in that shortcut replaces an earlier one.
    while (xml.next() != XmlPullParser.END_DOCUMENT) {
        if (xml.eventType != XmlPullParser.START_TAG) continue
        when (xml.name) {
            "shortcut" -> current = xml.getAttributeValue(ns, "shortcutId")
            "intent" -> if (current == id) intent = Intent(xml.getAttributeValue(ns, "action"))
                .setClassName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"))
            "extra" -> if (current == id) intent!!.putExtras(Bundle().also { context.resources.parseBundleExtra("extra", xml, it) })
        }
    }
    // Throws if no shortcut with this id has an intent; an extra tag that comes before its intent
    // throws earlier.
    return intent!!
}
