// Stand-in for Meta's SDK utility (an analytics service, not rebuilt here): the member the tree calls.
package com.facebook.internal

import org.json.JSONObject

object Utility {
    @JvmStatic
    fun convertJSONObjectToStringMap(json: JSONObject): Map<String, String> =
        json.keys().asSequence().associateWith { json.optString(it) }
}
