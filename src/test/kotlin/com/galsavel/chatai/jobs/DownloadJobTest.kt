package com.galsavel.chatai.jobs

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import chatserver.ChatServer
import com.galsavel.chatai.R
import com.galsavel.chatai.db.MyDBHelper
import java.io.ByteArrayOutputStream
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The chat's download: the chat screen offers it for media served over https, so the chat
 * server stand-in serves HTTPS here and this JVM trusts its certificate.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobTest : ReturningUserJobTestBase() {
    companion object {
        private lateinit var https: ChatServer

        /** Before the app starts, as it makes its HTTPS clients (and their trust) as it is created. */
        @BeforeClass
        @JvmStatic
        fun startHttps() {
            https = ChatServer.startHttps(0, Path.of("stubs/chatserver/data.json"))
            System.setProperty("javax.net.ssl.trustStore", https.trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", "chatserver")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
    }

    override fun newServer() = https

    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(300) { if (done()) return; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        throw AssertionError("never: $what")
    }

    @Test
    fun aMadeImageIsSavedToThePicturesAfterTheRewardedAd() {
        // The download is behind the first rewarded unit; this user has no subscription.
        remote("enable_reward_down_1", "true")
        app.getSharedPreferences("credits", Context.MODE_PRIVATE).edit().putInt("remaining_credits", 3).commit()
        home().findViewById<View>(R.id.askAiNowTextView).performClick()
        val chat = start(nextScreen())
        waitUntil("the chat connects") { chat.findViewById<View>(R.id.tvConnect).visibility == View.GONE }

        chat.findViewById<View>(R.id.tabImage).performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        chat.findViewById<EditText>(R.id.editTextChat).setText("a red fox")
        chat.findViewById<View>(R.id.voiceRecorderIcon).performClick()
        val images = chat.findViewById<ViewGroup>(R.id.imageContainer)
        // Under the made image: download, copy, share and report.
        val download = { views(images).lastOrNull { it is ViewGroup && it.childCount == 4 && views(it).drop(1).all { icon -> icon is ImageView } }?.let { (it as ViewGroup).getChildAt(0) } }
        waitUntil("the made image and its download icon") { download() != null }
        val made = MyDBHelper(app).getHistoryByDateAndMediaType("Art Studio").use { rows ->
            generateSequence { if (rows.moveToNext()) rows.getString(rows.getColumnIndexOrThrow("msg")) else null }.last()
        }
        assertTrue(made, made.startsWith("https://127.0.0.1:"))

        // The saved picture goes to the stream this test gives the media store's first entry.
        val resolver = shadowOf(app.contentResolver)
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)

        // The download waits behind the rewarded ad the dialog offers.
        download()!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(resolver.insertStatements.isEmpty())
        dialog.findViewById<View>(R.id.btnDownload).performClick()
        waitUntil("the image is saved") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_success) }
        assertTrue(!dialog.isShowing)
        val entry = resolver.insertStatements.single().contentValues
        assertTrue(entry.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("""Chatdi_Image_\d+\.png""")))
        assertEquals("Pictures/Chatdi", entry.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        // The saved PNG is the server's made image.
        val picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertTrue(picture.sameAs(BitmapFactory.decodeStream(URL(made).openStream())))
    }
}
