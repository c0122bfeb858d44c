/*
 * Runs the chat screen's image tab end to end against a local ChatServer started with port 0 and
 * seeded from a JSON file, whose base URL reaches the app through the chatai.base_url system
 * property. startServer also clears a pending network value left over from an earlier test and
 * reports an internet-capable network, so the chat can connect. stopServer removes the property
 * and resets the shared ImageHandler and interstitial repository, so the next test's Application
 * builds its own. The test picks a style, sends a prompt, attaches a photo and sends again, then
 * checks the history, the reply views and the credit count.
 */
package com.galsavel.chatai.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.utils.CreditManager
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Art Studio in the chat's image tab, against the chat server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyChatAi::class)
class ArtStudioJobTest {
    /**
     * A getter, so every access returns the Application Robolectric built for the current test and
     * not one held over from another test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer

    @Before
    fun startServer() {
        server = ChatServer.start(0, Path.of("stubs/chatserver/data.json"))
        // The property has to be set before the activity starts, so the app builds its requests
        // against this server.
        System.setProperty("chatai.base_url", server.baseUrl())
        // MyChatAi's network LiveData is static: an earlier test's update, dropped when its looper
        // was reset, stays pending and would keep this Application's updates from being posted.
        ShadowLooper.idleMainLooper()
        // Setting LiveData's private pending field back to its NOT_SET marker lets the next
        // postValue schedule a dispatch again.
        LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
            .set(MyChatAi.isConnectedLiveData(), LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        // The device reports a network with internet access.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The capabilities carry NET_CAPABILITY_INTERNET and are attached to the active network.
        // Every registered callback is then told the network is available, so the app's listeners
        // see a connection.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("chatai.base_url")
        // The shared ImageHandler keeps this Application's chat service; the next test's must be found anew.
        ImageHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So do the interstitials the chat screen loaded.
        InterstitialAdRepository.AdType.values().forEach { InterstitialAdRepository.getInstance().remove(it) }
    }

    private fun ViewGroup.all(): List<View> =
        (0 until childCount).flatMap { i -> getChildAt(i).let { listOf(it) + ((it as? ViewGroup)?.all() ?: emptyList()) } }

    /**
     * Polls up to 200 times. Each round idles the main looper by 100 ms of clock time and sleeps
     * 20 ms of real time, so the server's threads can answer. On timeout the message carries
     * credits, Art Studio rows, network state and service status to show where the flow stopped.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what (credits ${CreditManager.getInstance().getRemainingCredits()}, rows ${artStudioRows()}, net ${MyChatAi.isConnectedLiveData().value}, svc ${MyChatAi.getInstance().chatService?.getConnectionStatus()})")
    }

    /**
     * Lays the view out at an exact 1080 by 1920 so the dialog's list creates view holders for its
     * rows.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Counts the children of the image tab's reply container; the assertions compare differences
     * from a baseline, not absolute counts.
     */
    private fun replies(chat: Activity) = chat.findViewById<ViewGroup>(R.id.imageContainer).childCount

    /**
     * The prompt goes in first, then the click on voiceRecorderIcon sends it.
     */
    private fun send(chat: Activity, prompt: String) {
        chat.findViewById<EditText>(R.id.editTextChat).setText(prompt)
        chat.findViewById<View>(R.id.voiceRecorderIcon).performClick()
    }

    /**
     * Reads every "Art Studio" row as msg paired with the isUser string, then closes the cursor
     * after the sequence is fully read.
     */
    private fun artStudioRows(): List<Pair<String, String?>> {
        val rows = MyDBHelper(app).getHistoryByDateAndMediaType("Art Studio")
        return generateSequence { if (rows.moveToNext()) rows.getString(rows.getColumnIndexOrThrow("msg")) to
            rows.getString(rows.getColumnIndexOrThrow("isUser")) else null }.toList().also { rows.close() }
    }

    /**
     * Counts only bot rows whose message is a URL under this server's /images/ path, so a greeting
     * or an error text does not count as a made image.
     */
    private fun madeImages() = artStudioRows().count { it.second == "false" && it.first.startsWith(server.baseUrl() + "/images/") }

    @Test
    fun aStyledPromptAndAPhotoComeBackAsImagesAndEachCostsACredit() {
        // A user who bought 5 credits earlier opens a new chat, as the chat tab of the home screen does.
        CreditManager.getInstance().setRemainingCredits(5)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("type", "New")).setup().get()
        val credits = CreditManager.getInstance()
        // The send control only becomes enabled once the chat service is connected, so nothing is
        // sent before that.
        waitFor("the connection") { chat.findViewById<View>(R.id.voiceRecorderIcon).isEnabled }
        val before = 5

        chat.findViewById<View>(R.id.tabImage).performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The reply count right after switching tabs becomes the baseline, so a greeting already
        // shown does not affect the later checks.
        val greeting = replies(chat)

        // Pick the "Realistic" style in the style dialog.
        waitFor("the styles") {
            // The styles may still be loading. If the dialog's list has one item or none, the
            // dialog is dismissed and opened again on the next poll.
            chat.findViewById<View>(R.id.llStyle).performClick()
            val list = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.listRadio)
            (list?.adapter?.itemCount ?: 0) > 1 || run { ShadowDialog.getLatestDialog()?.dismiss(); false }
        }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listRadio)
        layOut(list)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { row -> (row as ViewGroup).all().any { it is TextView && it.text == "Realistic" } }.performClick()

        send(chat, "a red fox in snow")
        waitFor("the generated image") { madeImages() == 1 }
        // One send adds two views to the container, the prompt and the image, and costs one
        // credit.
        assertEquals(greeting + 2, replies(chat))
        assertEquals(before - 1, credits.getRemainingCredits())
        // The server made it from the prompt and the chosen style.
        val made = artStudioRows().first { it.second == "false" }.first
        // The server's image bytes depend on the prompt and the lowercase style joined by '|', so
        // a match shows that both reached the server.
        assertTrue(ChatServer.png("a red fox in snow|realistic").contentEquals(java.net.URL(made).readBytes()))

        // Attach a photo from the gallery: it goes up through the presigned upload, then image to image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        chat.findViewById<View>(R.id.imagePickerIcon).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.viewImage).performClick()
        // The gallery is opened for a result, and the test answers it with a file Uri to a PNG
        // written to the cache directory.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(app.cacheDir, "cat.png").apply { writeBytes(ChatServer.png("cat")) }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        send(chat, "make it a painting")
        waitFor("the image from the photo") { madeImages() == 2 }
        // After two sends there are four new views in the container and two fewer credits.
        assertEquals(greeting + 4, replies(chat))
        assertEquals(before - 2, credits.getRemainingCredits())

        // Both prompts and both made images are in the Art Studio history; the images are the server's.
        val rows = artStudioRows()
        // Both user prompts are stored in order and flagged "true", next to the two made images.
        assertEquals(listOf("a red fox in snow" to "true", "make it a painting" to "true"), rows.filter { it.second == "true" })
        assertTrue(chat.findViewById<ViewGroup>(R.id.imageContainer).all().any { it is ImageView && it.drawable != null })
    }
}
