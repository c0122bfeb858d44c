/*
 * Caches restrictive-data settings fetched through the Facebook SDK and looks up a parameter's
 * value for an event. loadRestrictiveEvents rebuilds the event list and the set of process-event
 * names from the settings' JSON. getRestrictiveParam reads that list, so lookups return null until
 * a load has stored events. Both methods return early when ExceptionGuard disables this object and
 * report Throwables other than Exceptions to it.
 */
package app.events2

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

import guard.ExceptionGuard

object RestrictiveParamCache {
    private var initialized = false
    private val restrictiveEvents = ArrayList<RestrictiveEvent>()
    private val processEventNames = CopyOnWriteArraySet<String>()

    fun getRestrictiveParam(name: String?, k: String?): String? {
        if (ExceptionGuard.isDisabled(this)) return null
        try {
            // Iterates over a copy of the list. The first event whose name matches wins, and from
            // it the value of the param equal to k is returned.
            for (e: RestrictiveEvent in ArrayList(restrictiveEvents)) {
                if (e == null) continue
                if (name == e.eventName) {
                    for (param in e.restrictiveParams.keys) {
                        if (k == param) {
                            return e.restrictiveParams[param]
                        }
                    }
                }
            }
            return null
        } catch (ignored: Exception) {
            return null
        } catch (th: Throwable) {
            ExceptionGuard.report(this, th)
            return null
        }
    }

    fun loadRestrictiveEvents() {
        if (ExceptionGuard.isDisabled(this)) return
        try {
            // A missing settings object or an empty JSON string leaves the cached data as it was.
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val json = settings.restrictiveDataSetting
            if (json == null || json.length == 0) return
            try {
                val jsonObject = JSONObject(json)
                try {
                    // Clearing happens only after the JSON parses, so a malformed string keeps the
                    // previous data. An exception partway through the keys leaves the events added
                    // so far.
                    restrictiveEvents.clear()
                    processEventNames.clear()
                    val iter = jsonObject.keys()
                    while (iter.hasNext()) {
                        val key = iter.next()
                        val o = jsonObject.getJSONObject(key)
                        if (o == null) continue
                        val restrictiveParamJson = o.optJSONObject("restrictive_param")
                        val event = RestrictiveEvent()
                        val params = HashMap<String, String>()
                        event.eventName = key
                        event.restrictiveParams = params
                        // Only events that declare restrictive params are kept
                        if (restrictiveParamJson != null) {
                            event.restrictiveParams = Utility.convertJSONObjectToStringMap(restrictiveParamJson)
                            restrictiveEvents.add(event)
                        }
                        // Keys with process_event_name are recorded even when they have no
                        // restrictive params.
                        if (o.has("process_event_name")) {
                            processEventNames.add(key)
                        }
                    }
                } catch (ignored: Exception) {
                } catch (th: Throwable) {
                    ExceptionGuard.report(this, th)
                }
            } catch (ignored: Exception) {
            } catch (th: Throwable) {
                ExceptionGuard.report(this, th)
            }
        } catch (ignored: Exception) {
        } catch (th: Throwable) {
            ExceptionGuard.report(this, th)
        }
    }
}
