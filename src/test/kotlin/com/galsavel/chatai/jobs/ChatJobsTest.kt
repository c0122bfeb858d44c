/*
 * Exercises the chat screen's file attachments, voice input, speech output, reply actions, image
 * preview and stored history, each test opening a new chat from the home screen. Local helpers
 * poll a condition with a bounded number of idle steps and collect the visible texts of a view
 * tree. They also find the icons under the latest bot message by their position in the layout.
 * Attachments go through the real picker intent, which Robolectric answers with a file written to
 * the app's Download folder, and history is seeded and checked through MyDBHelper.
 */
package com.galsavel.chatai.jobs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.ClipboardManager
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import chatserver.ChatServer
import com.galsavel.chatai.R
import com.galsavel.chatai.chathelper.ImageHandler
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.concurrent.TimeUnit

/**
 * Files, voice, message actions and history in the chat, each from the launcher as a returning
 * user (language and onboarding done, the new-user popup seen) through the paywall's close button,
 * the home screen and the chat screen, against the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ReturningUserJobTestBase() {
    /** The image handler this test's chat screen bound, emptied for the tests that follow in this JVM. */
    @After
    fun forgetImageHandler() = ImageHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * One polling step: runs main-looper tasks due within the next 100 ms, then sleeps 20 ms of
     * real time so work on other threads, such as the streamed reply, can post its next update.
     */
    private fun idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /**
     * At most 300 steps, which is 30 s of looper time and about 6 s of real sleep; the error names
     * what never happened.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(300) { if (done()) return; idle() }
        throw AssertionError("never: $what")
    }

    /**
     * Lists the non-blank texts depth first. Anything not VISIBLE drops its whole subtree, so
     * INVISIBLE and GONE parents hide their children. An EditText counts as a TextView, so its
     * text is included.
     */
    private fun shown(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Launcher, paywall closed, then the home screen's "Ask AI now" box opens a new chat. */
    private fun openNewChat(from: Activity = home()): ChatActivity {
        from.findViewById<View>(R.id.askAiNowTextView).performClick()
        // The cast fails if the next screen is not a ChatActivity.
        val chat = start(nextScreen()) as ChatActivity
        waitUntil("the chat connects") { chat.findViewById<View>(R.id.tvConnect).visibility == View.GONE }
        return chat
    }

    /** The attach popup's row, and the picker it opens answered with a document. */
    private fun attach(chat: ChatActivity, row: Int, name: String, bytes: ByteArray) {
        // The document is written to the app's external Download folder and handed over as a file
        // Uri.
        val uri = Uri.fromFile(java.io.File(app.getExternalFilesDir("Download"), name).apply { writeBytes(bytes) })
        chat.findViewById<View>(R.id.imagePickerIcon).performClick()
        // The latest popup is the attach popup, and the row id chooses the image or the file
        // picker.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(row).performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Returns the picker's result to the chat as the user's pick.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun pickedFilesGoWithTheMessageAndAnOversizedFileIsRefused() {
        // Reading files costs a credit: this user bought some before.
        app.getSharedPreferences("credits", Context.MODE_PRIVATE).edit().putInt("remaining_credits", 3).commit()
        val chat = openNewChat()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        attach(chat, R.id.viewImage, "cat.png", ChatServer.png("a cat"))
        attach(chat, R.id.viewFile, "notes.txt", "buy milk".toByteArray())
        // 21 MiB of zeros is refused, as the toast and the count of two attachments below show.
        attach(chat, R.id.viewFile, "big.pdf", ByteArray(21 * 1024 * 1024))
        assertEquals(chat.getString(R.string.file_too_large), ShadowToast.getTextOfLatestToast())
        assertEquals(2, chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvImage).adapter!!.itemCount)

        send(chat, "what are these?")
        val messages = chat.findViewById<ViewGroup>(R.id.chatContainer)
        // Waits until the last visible text carries the reply's closing word count.
        waitUntil("the reply ends") { shown(messages).last().contains("10 words.") }
        // The server read both files: the picture's bytes and the 8 bytes of the note.
        val reply = shown(messages).last()
        val png = ChatServer.png("a cat").size
        // The files reach the server renamed to pick_ plus digits, keeping their extensions. Their
        // sizes are the written byte counts.
        assertTrue(reply, Regex("""\[files: pick_\d+\.png \($png bytes\), pick_\d+\.txt \(8 bytes\)]""").containsMatchIn(reply))
        // Credits go from 3 to 2 for reading the files.
        assertEquals("2", chat.findViewById<TextView>(R.id.tvCredit).text.toString())
    }

    /** The icons under the last bot message: listen, copy, share, report. */
    private fun replyIcons(chat: ChatActivity): List<View> {
        // The icon row is found purely by child index: the last message row, its second child, and
        // that child's last child. A change in the message layout breaks this lookup.
        val row = chat.findViewById<ViewGroup>(R.id.chatContainer).let { it.getChildAt(it.childCount - 1) as ViewGroup }
        val content = row.getChildAt(1) as ViewGroup
        val icons = content.getChildAt(content.childCount - 1) as ViewGroup
        return (0 until icons.childCount).map { icons.getChildAt(it) }
    }

    /**
     * Returns the finished reply. It waits first for the text to end with the word count, then for
     * the stop button to hide.
     */
    private fun sendAndWait(chat: ChatActivity, text: String): String {
        send(chat, text)
        val messages = chat.findViewById<ViewGroup>(R.id.chatContainer)
        waitUntil("the reply ends") { shown(messages).last().endsWith("words.") }
        waitUntil("the reply is kept") { chat.findViewById<View>(R.id.btnStop).visibility == View.GONE }
        return shown(messages).last()
    }

    @Test
    fun spokenWordsFillTheInputAndAReplyIsReadAloud() {
        val chat = openNewChat()
        // The microphone (the input is empty) asks the system's recogniser, whose answer fills the input.
        chat.findViewById<View>(R.id.voiceRecorderIcon).performClick()
        val recogniser = shadowOf(chat).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.intent.action)
        shadowOf(chat).receiveResult(recogniser.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("tell me a joke", "tell me a yolk")))
        assertEquals("tell me a joke", chat.findViewById<EditText>(R.id.editTextChat).text.toString())

        val reply = sendAndWait(chat, chat.findViewById<EditText>(R.id.editTextChat).text.toString())
        // "tell me a joke" has 4 words.
        assertEquals("On general: you wrote \"tell me a joke\", 4 words.", reply)
        // Icon 0 is listen.
        replyIcons(chat)[0].performClick()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test reports the engine's start itself, and speech is checked after one idle step.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
        assertEquals(reply, engine.lastSpokenText)
    }

    @Test
    fun aReplyIsCopiedSharedAndReportedAndASentPictureOpensInThePreview() {
        val chat = openNewChat()
        val reply = sendAndWait(chat, "hello there")
        // The first icon, listen, is skipped.
        val (_, copy, share, report) = replyIcons(chat)

        copy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(reply, clipboard.primaryClip!!.getItemAt(0).text.toString())

        share.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share chooser wraps a text intent that carries the reply.
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(reply, sent.getStringExtra(Intent.EXTRA_TEXT))

        report.performClick()
        val reportScreen = shadowOf(app).nextStartedActivity
        // The report screen is matched by class name, and the reply travels in its "report" extra.
        assertEquals("com.galsavel.chatai.activity.ReportUsActivity", reportScreen.component!!.className)
        assertEquals(reply, reportScreen.getStringExtra("report"))

        // A picture sent on the image tab opens in the preview.
        app.getSharedPreferences("credits", Context.MODE_PRIVATE).edit().putInt("remaining_credits", 3).commit()
        chat.findViewById<View>(R.id.tabImage).performClick()
        // Six idle steps give the image tab 600 ms of looper time before the attach.
        repeat(6) { idle() }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        attach(chat, R.id.viewImage, "fox.png", ChatServer.png("a fox"))
        send(chat, "make it red")
        val images = chat.findViewById<ViewGroup>(R.id.imageContainer)
        // The sent picture is the only view in the image container that sits in a FrameLayout and
        // has a click listener; single fails on none or several.
        val picture = images.all().single { it.parent is android.widget.FrameLayout && it.hasOnClickListeners() }
        picture.performClick()
        val preview = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        assertTrue(preview.findViewById<View>(R.id.imvPreview) != null)
    }

    /**
     * All descendants, each parent before its children.
     */
    private fun ViewGroup.all(): List<View> =
        (0 until childCount).flatMap { i -> getChildAt(i).let { listOf(it) + ((it as? ViewGroup)?.all() ?: emptyList()) } }

    private fun RecyclerView.itemAt(position: Int): View {
        // A fixed 1080 × 1920 layout makes the RecyclerView bind holders for the positions that
        // fit. A position outside them has no holder, so the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun pastConversationsListNewestFirstReopenInOrderAndClear() {
        // A conversation kept from an earlier day.
        MyDBHelper(app).apply {
            // The user's question and the bot's answer share one timestamp.
            addHistory("ChatAi", "what is rome?", "2026-12-01 09:00:00", "true", null, "general", "text")
            addHistory("ChatAi", "A city.", "2026-12-01 09:00:00", "false", null, "general", "text", null, null, null)
        }
        val home = home()
        val chat = openNewChat(home)
        val reply = sendAndWait(chat, "hello there")
        // Back returns to the home activity kept above.
        chat.findViewById<View>(R.id.backArrow).performClick()

        // Position 4 is the History tab.
        home.findViewById<RecyclerView>(R.id.bottom_nav_recyclerview).itemAt(4).performClick()
        idle()
        val list = home.findViewById<RecyclerView>(R.id.historyRecyclerView)
        // A row's first text is its timestamp. Compared as strings, this fixed-width
        // year-month-day format orders the same as time.
        val rows = (0 until list.adapter!!.itemCount).map { shown(list.itemAt(it)) }
        assertEquals(2, rows.size)
        // Newest first: today's chat, then the one of 1 December.
        assertTrue(rows.toString(), rows[0][0] > rows[1][0] && rows[1][0] == "2026-12-01 09:00:00")

        // The newest row is this test's chat.
        list.itemAt(0).performClick()
        val reopened = start(nextScreen())
        idle()
        // The reopened chat shows only the question and the reply kept for it.
        assertEquals(listOf("hello there", reply), shown(reopened.findViewById(R.id.chatContainer)))

        // The delete icon asks for confirmation, and tv_clear confirms it.
        home.findViewById<View>(R.id.iv_delete).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_clear).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.emptyLay).visibility)
        // Clearing empties the list, shows the empty layout and removes the stored rows.
        assertTrue(!MyDBHelper(app).hasHistoryData())
    }
}
