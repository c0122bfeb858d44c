/*
 * Tracks app events that are deprecated, either as a whole or by parameter, and removes wholly
 * deprecated events from event lists. loadRules reads a JSON object from the fetched app settings
 * in which each key is an event name. It sorts each entry into deprecatedEventNames or into a
 * DeprecatedParamRule in deprecatedRules. filterEvents then drops listed events in place, but only
 * once enabled is set. Both methods check ExceptionGuard first and hand unexpected throwables to
 * it.
 */
package app.events

import guard.ExceptionGuard

import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.s0_2
import com.facebook.y_2

import java.util.ArrayList
import java.util.HashSet

import org.json.JSONObject

object DeprecatedEventFilter {
    /**
     * Per-event parameter rules, rebuilt from scratch on each loadRules pass that reaches a
     * non-empty setting.
     */
    @JvmField
    val deprecatedRules = ArrayList<DeprecatedParamRule>()
    /**
     * Names of events that filterEvents drops whole; loadRules only adds to this set, so names
     * from earlier loads stay in it.
     */
    @JvmField
    val deprecatedEventNames = HashSet<String>()
    /**
     * Gate for filterEvents; while false, lists pass through untouched.
     */
    @JvmField
    var enabled = false

    /**
     * Removes, in place, every event whose name is in deprecatedEventNames. Nothing is removed
     * until enabled is true, or while the guard blocks this class.
     */
    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (ExceptionGuard.isBlocked(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) return
            // Removing through the iterator keeps the walk valid; e.g. [A, B, C] with B deprecated
            // leaves [A, C].
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }

        } catch (throwable: Throwable) {
            ExceptionGuard.handle(DeprecatedEventFilter::class.java, throwable)
        }
    }

    // Reads deprecated events and deprecated parameters from the app settings
    @Synchronized
    fun loadRules() {
        if (ExceptionGuard.isBlocked(this)) {
            return
        }

        try {
            val settings = FetchedAppSettingsManager.queryAppSettings(y_2.b(), false) ?: return
            val eventSettings = settings.restrictiveDataSetting
            // A null or empty setting leaves both collections as they were.
            if (eventSettings != null && eventSettings.isNotEmpty()) {
                val json = JSONObject(eventSettings)
                deprecatedRules.clear()
                val keyIterator = json.keys()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    // getJSONObject throws for a value that is not an object; the Exception catch
                    // then ends the load, and entries added before it are kept.
                    val entry = json.getJSONObject(key)
                    if (entry != null) {
                        // An event flagged as deprecated gets no parameter rule, even if it also
                        // lists deprecated_param.
                        if (entry.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                        } else {
                            val paramArray = entry.optJSONArray("deprecated_param")
                            val params = ArrayList<String>()
                            val rule = DeprecatedParamRule()
                            rule.eventName = key
                            rule.deprecateParams = params
                            // Without a deprecated_param array the rule keeps an empty parameter
                            // list.
                            if (paramArray != null) rule.deprecateParams = s0_2.h(paramArray)
                            deprecatedRules.add(rule)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        } catch (throwable: Throwable) {
            // Only Errors reach this point, since the Exception catch above silently takes parsing
            // and JSON failures.
            ExceptionGuard.handle(this, throwable)
        }
    }
}
