package com.galsavel.chatai.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.MainActivity
import com.galsavel.chatai.utils.SharedPrefs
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The home screen, reached from the launcher as a returning user. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest : ReturningUserJobTestBase() {
    private fun shown(main: MainActivity): Pair<String, List<String>> {
        layout(main.window.decorView)
        val f = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        return f.javaClass.simpleName to texts(f.requireView())
    }

    @Test
    fun homeShowsEachTabWithTheServersListsAndShortcutsOpenTheirTab() {
        // A returning user: language and onboarding done, the new-user popup seen.
        val main = home()
        idle(8)
        layout(main.window.decorView)
        // The installed version is the current one: no update is offered.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.btnUpdate) != null })
        val nav = main.findViewById<RecyclerView>(R.id.bottom_nav_recyclerview)
        assertEquals(listOf("Chat", "Ai assistants", "Image generator", "Characters", "History"), texts(nav))

        val tabs = (0 until 5).map { i ->
            nav.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            idle(12)
            shown(main)
        }
        assertEquals(listOf("ChatAi", "AiAssistants", "ImageGenerator", "Characters", "History"), tabs.map { it.first })
        // The server's categories and characters on the chat tab, the first category's
        // suggestions on the assistants tab, its style groups on the image tab.
        assertTrue(tabs[0].second.containsAll(listOf("Travel", "Education", "Writing", "Luna", "Max")))
        assertTrue(tabs[1].second.containsAll(listOf("Travel", "Plan a weekend trip", "What should I pack for the mountains?")))
        assertEquals(1, tabs[1].second.count { it == "What should I pack for the mountains?" })
        assertTrue(tabs[2].second.contains("Portraits"))
        assertTrue(tabs[3].second.containsAll(listOf("Luna", "a calm astronomer", "Max", "a cheerful chef")))
        assertTrue(tabs[4].second.contains("No chat history yet"))

        // A launcher shortcut opens its tab, at launch or delivered to the running screen.
        val fromShortcut = Robolectric.buildActivity(MainActivity::class.java, launcherShortcut(app, "assistants")).setup()
        idle(12)
        assertEquals("AiAssistants", shown(fromShortcut.get()).first)
        for ((id, tab) in listOf("image_gen" to "ImageGenerator", "characters" to "Characters", "history" to "History")) {
            fromShortcut.newIntent(launcherShortcut(app, id))
            idle(12)
            assertEquals(tab, shown(fromShortcut.get()).first)
        }
        assertEquals(4, SharedPrefs.getSelectedNavPosition(app))

        // The new-chat shortcut opens a new chat, and back from it goes home.
        val chat = start(launcherShortcut(app, "new_chat"))
        chat.findViewById<View>(R.id.backArrow).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }
}
