// Stand-in: a renamed Meta SDK utility (com.facebook.internal.s0_2), an analytics service's internal
// that nothing serves. g/h read a JSON array of strings as a set or a list; z tells whether data
// processing is restricted (the options in dataProcessingOptions hold "LDU").
package com.facebook.internal

import org.json.JSONArray

object s0_2 {
    @JvmField
    var dataProcessingOptions: List<String> = emptyList()

    @JvmStatic
    fun g(array: JSONArray): HashSet<String> = HashSet(h(array))

    @JvmStatic
    fun h(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

    @JvmStatic
    fun z(): Boolean = dataProcessingOptions.any { it.equals("LDU", ignoreCase = true) }
}
