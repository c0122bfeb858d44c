/*
 * Syncs two character lists into a database-backed manager and checks that the second sync
 * replaces the stored list outright. The stored list takes the server's order and fields, while
 * each character keeps its id, so an unlock kept by id still matches the same character.
 */
package com.galsavel.chatai.db

import com.galsavel.chatai.model.CharacterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CharacterManagerTest {
    private val manager = CharacterManager(MyDBHelper(RuntimeEnvironment.getApplication()))

    /**
     * Every field is derived from id and name, so a changed name also changes the about text,
     * which makes the equality check catch stale fields.
     */
    private fun character(id: String, name: String) =
        CharacterModel(id, name, "about $name", "Hi?", "https://x/$id.png", listOf("t-$id"), listOf("a.webp", "b.webp"))

    @Test
    fun syncReplacesTheListButKeepsEachCharacterUnderItsIdSoItsUnlockStillApplies() {
        assertFalse(manager.hasCharacters())
        manager.syncCharacters(listOf(character("a", "Ann"), character("b", "Bob"), character("c", "Cy")))
        val unlocked = "b" // SharedPrefs keeps unlocked characters as their comma-joined ids

        val fromServer = listOf(character("c", "Cy"), character("b", "Bobby"), character("d", "Dee"))
        manager.syncCharacters(fromServer)

        val stored = manager.getAllCharacters()
        assertTrue(manager.hasCharacters())
        // Full equality shows that "a" is gone, "b" carries the new name Bobby, "d" was added and
        // the order is c, b, d.
        assertEquals(fromServer, stored)
        // The unlock string is split on commas and matched against ids, so only "b" survives the
        // resync as unlocked.
        assertEquals(listOf("b"), stored.filter { unlocked.split(",").contains(it.id) }.map { it.id })
    }
}
