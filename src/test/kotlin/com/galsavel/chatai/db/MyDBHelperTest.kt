/*
 * Writes chat rows for two conversation dates plus one image row, then checks that the database
 * helper's queries filter by date and media type, keep insertion order, return the latest rows and
 * delete by date. It ends by checking that clearing everything empties the history.
 */
package com.galsavel.chatai.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyDBHelperTest {
    private val db = MyDBHelper(RuntimeEnvironment.getApplication())

    /**
     * Reads the msg column row by row in cursor order, and use closes the cursor even if a read
     * fails.
     */
    private fun messages(date: String): List<String> =
        db.getAllHistoryWithImagesByDate(date, "chat")!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("msg")) else null }.toList()
        }

    @Test
    fun conversationIsKeptByDateInOrderAndDeleted() {
        val date = "2026-12-16 10:00:00"
        db.addHistory("ChatAI", "hello", date, "true", null, "topic", "chat")
        db.addHistory("ChatAI", "hi, how can I help?", date, "false", null, "topic", "chat")
        db.addHistory("ChatAI", "other day", "2026-12-15 09:00:00", "true", null, "topic", "chat")
        // Same date but media type "image": the "chat" queries skip it, and
        // getHistoryByDateAndMediaType counts only this row for that date.
        db.addHistory("ChatAI", "a picture", date, "false", "file:///p.png", "topic", "image")

        assertEquals(listOf("hello", "hi, how can I help?"), messages(date))
        assertEquals(date, db.getLatestConversationDate("topic"))
        // With a limit of 1 this returns the last message stored, the reply, and not the first
        // one.
        db.getLastMessagesByDate(date, 1, "chat")!!.use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("hi, how can I help?", c.getString(c.getColumnIndexOrThrow("msg")))
        }
        db.getHistoryByDateAndMediaType(date)!!.use { assertEquals(1, it.count) }

        assertTrue(db.clearHistoryByDate(date))
        assertEquals(emptyList<String>(), messages(date))
        // A second clear of the same date finds nothing to delete and returns false.
        assertFalse(db.clearHistoryByDate(date))
        // The row from the other date survives the date-scoped clear.
        assertTrue(db.hasHistoryData())
        db.clearAllHistory()
        assertFalse(db.hasHistoryData())
    }
}
