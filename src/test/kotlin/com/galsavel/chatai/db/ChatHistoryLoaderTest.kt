/*
 * Stores rows from two conversations and two media types, then lets the history loader rebuild one
 * conversation's text messages into a container. Only rows with that conversation's date and the
 * "text" type become views, and they come back in insertion order. The test checks each row's
 * first text and counts the image views in each row.
 */
package com.galsavel.chatai.db

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatHistoryLoaderTest {

    /**
     * Returns every descendant depth-first, each parent before its children, so nested image and
     * text views are found wherever they sit in a row.
     */
    private fun ViewGroup.all(): List<View> =
        (0 until childCount).flatMap { i -> getChildAt(i).let { listOf(it) + ((it as? ViewGroup)?.all() ?: emptyList()) } }

    @Test
    fun aStoredConversationComesBackInOrderWithItsImages() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val db = MyDBHelper(activity)
        val chat = "2026-12-16 10:00:00"
        // Image URIs are stored comma-joined, and the user flag is the string "true" or "false".
        db.addHistory("ChatAI", "what is in these?", chat, "true", "file:///a.png,file:///b.png", "topic", "text")
        db.addHistory("ChatAI", "a cat and a dog", chat, "false", null, "topic", "text")
        // This row has a different conversation date and the next one a different media type, so
        // the loader must leave out both.
        db.addHistory("ChatAI", "another chat", "2026-12-15 09:00:00", "true", null, "topic", "text")
        db.addHistory("ChatAI", "a picture", chat, "false", "file:///p.png", "topic", "image")

        val container = LinearLayout(activity)
        ChatHistoryLoader(activity, db, chat, container, LinearLayout(activity), ScrollView(activity), null, null)
            .loadMessageTypeText()

        assertEquals(2, container.childCount)
        // Each row's first TextView holds its message text, which is trimmed before comparison.
        val rows = (0 until 2).map { (container.getChildAt(it) as ViewGroup).all() }
        assertEquals(listOf("what is in these?", "a cat and a dog"),
            rows.map { row -> row.filterIsInstance<TextView>().first().text.toString().trim() })
        // the user's two images sit in the user's row; the reply's row has only its avatar and action icons
        assertEquals(2, rows[0].filterIsInstance<ImageView>().size)
        assertEquals(5, rows[1].filterIsInstance<ImageView>().size)
    }
}
