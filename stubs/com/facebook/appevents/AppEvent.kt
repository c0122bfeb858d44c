// Stand-in for Meta's app event (an analytics service, not rebuilt here): the event's JSON, its name
// (the "_eventName" entry) and whether it was logged implicitly.
package com.facebook.appevents

import org.json.JSONObject

class AppEvent(val jsonObject: JSONObject, val isImplicit: Boolean) {
    val name: String get() = jsonObject.optString("_eventName")
}
