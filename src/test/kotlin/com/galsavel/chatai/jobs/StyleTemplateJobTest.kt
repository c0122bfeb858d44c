package com.galsavel.chatai.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.galsavel.chatai.MyFirebaseMessagingService
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.activity.UploadImageActivity
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.fragment.ImageGenerator
import com.galsavel.chatai.utils.CreditManager
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A style template from the image generator tab, a photo, and what is made from them in the chat. */
@RunWith(RobolectricTestRunner::class)
class StyleTemplateJobTest : ReturningUserJobTestBase() {
    private var chat: ActivityController<ChatActivity>? = null

    /** The chat screen would go on taking the shared image handler's results in the next test. */
    @After
    fun closeChat() {
        chat?.pause()?.stop()?.destroy()
    }

    private fun madeRows(): List<String> {
        MyDBHelper(app).use { db ->
            val rows = db.getHistoryByDateAndMediaType("Art Studio")
            return generateSequence { if (rows.moveToNext()) rows.getString(rows.getColumnIndexOrThrow("msg")) to
                rows.getString(rows.getColumnIndexOrThrow("isUser")) else null }.toList().also { rows.close() }
                .filter { it.second == "false" }.map { it.first }
        }
    }

    /** Lets the screens' clock run [step] at a time, [pause] of real time apart, until [done], for up to half a minute. */
    private fun waitFor(what: String, step: Long, pause: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("never: $what")
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(pause)
        }
    }

    /**
     * From home, opens the image generator's [tab], picks its first template (checked to be [name]), picks [photo]
     * from the gallery on the upload screen and generates; returns the chat screen that opens.
     */
    private fun generate(tab: Int, name: String, photo: ByteArray): Activity {
        val main = home()
        main.findViewById<RecyclerView>(R.id.bottom_nav_recyclerview).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle(12)
        val generator = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as ImageGenerator
        generator.requireView().findViewById<View>(tab).performClick()
        layout(main.window.decorView)
        // The templates show as thumbnails; the sheet that opens names the one picked.
        val grid = views(generator.requireView()).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter!!.itemCount > 0 }
        val list = if (tab == R.id.viewImage) grid.findViewHolderForAdapterPosition(0)!!.itemView.let { views(it).filterIsInstance<RecyclerView>().first() } else grid
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(name, sheet.findViewById<TextView>(R.id.txtPrompt).text.toString())
        sheet.findViewById<View>(R.id.btnTry).performClick()

        val upload = start(nextScreen()) as UploadImageActivity
        layout(upload.window.decorView)
        // Generate waits for a photo.
        assertFalse(upload.findViewById<View>(R.id.btnGenerate).isEnabled)
        upload.findViewById<RecyclerView>(R.id.rcvFile).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryOption).performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(app.cacheDir, "me.png").apply { writeBytes(photo) }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(upload.findViewById<View>(R.id.btnGenerate).isEnabled)
        upload.findViewById<View>(R.id.btnGenerate).performClick()
        val next = generateSequence { nextScreen() }.first { it.component != null }
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(ChatActivity::class.java, next).setup().also { chat = it }.get()
    }

    private fun image(bytes: ByteArray): BufferedImage = ImageIO.read(bytes.inputStream())

    private fun near(expected: Int, actual: Int) = (0..16 step 8).all { Math.abs((expected shr it and 0xff) - (actual shr it and 0xff)) < 16 }

    /** The made picture is the template's with the photo in its middle: its two bands above and below the centre. */
    private fun assertMadeFrom(url: String, style: String, photo: ByteArray) {
        assertTrue(url, url.startsWith(server.baseUrl() + "/images/"))
        val made = image(URL(url).readBytes())
        val template = image(ChatServer.png(style))
        val me = image(photo)
        assertEquals(template.getRGB(2, 2), made.getRGB(2, 2))
        assertEquals(template.getRGB(61, 61), made.getRGB(61, 61))
        assertTrue(near(me.getRGB(32, 8), made.getRGB(32, 20)))
        assertTrue(near(me.getRGB(32, 56), made.getRGB(32, 44)))
    }

    @Test
    fun aTemplateAndAPhotoComeBackAsAnImageInTheChat() {
        CreditManager.getInstance().setRemainingCredits(5)
        val photo = ChatServer.png("me on the beach")
        generate(R.id.viewImage, "Oil painting", photo)
        // The server reports the made image over the chat's stream; the chat shows it and keeps it in history.
        waitFor("the made image", 250, 50) { madeRows().isNotEmpty() }
        assertMadeFrom(madeRows().single(), "portrait|oil_painting", photo)
        assertEquals(4, CreditManager.getInstance().getRemainingCredits())
    }

    @Test
    fun aVideoTemplateIsPolledUntilItsVideoLandsInTheChat() {
        CreditManager.getInstance().setRemainingCredits(25)
        // The push service has handed this device its token (a video's end is also pushed to it).
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("device-token")
        val photo = ChatServer.png("me in the park")
        val screen = generate(R.id.viewVideo, "Wave", photo)
        val creating = screen.getString(R.string.video_creating)
        assertTrue(texts(screen.findViewById(R.id.imageContainer)).contains(creating))
        // The chat asks for the video's state once a minute until the server has finished it (well before the
        // chat gives up on it after ten minutes).
        waitFor("the video", 60_000, 500) { madeRows().isNotEmpty() }
        assertMadeFrom(madeRows().single(), "video|wave", photo)
        assertEquals(5, CreditManager.getInstance().getRemainingCredits())
        assertTrue(!texts(screen.findViewById(R.id.imageContainer)).contains(creating))
    }
}
