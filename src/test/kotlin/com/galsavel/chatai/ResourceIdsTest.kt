/*
 * Collects every resource written under src/main/res, as named entries from values folders and as
 * file names from the other folders. For each one that AppResources also names, it checks that R
 * gives the same id and that the loaded resources resolve that id back to the same entry name.
 * Resources that AppResources does not name are skipped, and a minimum count keeps the check from
 * passing on an almost empty match.
 */
package com.galsavel.chatai

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    /**
     * A missing nested class or field makes the lookup throw, and runCatching turns that into
     * null, so the caller skips the resource.
     */
    private fun appResourcesId(type: String, name: String): Int? =
        runCatching { Class.forName("com.galsavel.chatai.AppResources\$$type").getField(name).getInt(null) }.getOrNull()

    /** Every resource that src/main/res writes has in R, and in the loaded apk, the id AppResources names. */
    @Test
    fun everyWrittenResourceKeepsTheIdAppResourcesGivesIt() {
        val res = RuntimeEnvironment.getApplication().resources
        val written = File("src/main/res").walk().filter { it.isFile }.flatMap { f ->
            if (f.parentFile.name.startsWith("values")) {
                // Tags become R type names: item type="id" maps to id, string-array maps to array,
                // and the rest keep their tag name. Files outside values use the folder name
                // before its first '-' and the file name before its first '.', so
                // drawable-hdpi/ic_history.png gives drawable to ic_history.
                Regex("""<(string|color|dimen|string-array|style|item type="id")[^>]*? name="(\w+)"""")
                    .findAll(f.readText()).map { m ->
                        val t = m.groupValues[1]
                        (if (t.startsWith("item")) "id" else if (t == "string-array") "array" else t) to m.groupValues[2]
                    }
            } else sequenceOf(f.parentFile.name.substringBefore('-') to f.name.substringBefore('.'))
        }.toSet()
        var checked = 0
        for ((type, name) in written) {
            val expected = appResourcesId(type, name) ?: continue
            val actual = Class.forName("com.galsavel.chatai.R\$$type").getField(name).getInt(null)
            assertEquals("$type.$name", expected, actual)
            assertEquals(name, res.getResourceEntryName(actual))
            checked++
        }
        // Without this floor, a wrong path or a renamed AppResources would skip every entry and
        // the loop would pass with nothing checked.
        assertTrue("too few resources checked: $checked", checked > 500)
    }
}
