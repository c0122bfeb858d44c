/*
 * Builds the request parameters for posting app events: a Bundle carrying the event name and app
 * id and, for custom events, a JSON string of the events that pass filtering. buildParameters
 * calls buildCustomEvents, which copies the list, hands it to DeprecatedEventFilter, reads the
 * fetched app settings and serializes the remaining events. Both methods return null when
 * ExceptionGuard has disabled this object or after it handles a thrown error.
 */
package analytics.events

import android.os.Bundle
import app.events.DeprecatedEventFilter
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONArray
import guard.ExceptionGuard

object AppEventParams {
    @JvmStatic
    fun buildParameters(
        eventType: AppEventType,
        applicationId: String,
        appEvents: List<AppEvent>
    ): Bundle? {
        if (ExceptionGuard.isDisabled(AppEventParams::class.java)) return null
        try {
            val parameters = Bundle()
            parameters.putString("event", eventType.eventName)
            parameters.putString("app_id", applicationId)
            if (AppEventType.CUSTOM_APP_EVENTS == eventType) {
                val customEventsJSONArray =
                    buildCustomEvents(applicationId, appEvents)
                // A null array from buildCustomEvents throws here and the catch returns null; an
                // empty array also returns null, so no Bundle is built with zero custom events.
                if (customEventsJSONArray!!.length() == 0) {
                    return null
                }
                parameters.putString("custom_events", customEventsJSONArray.toString())
            }
            return parameters
        } catch (e: Throwable) {
            ExceptionGuard.handleException(AppEventParams::class.java, e)
            return null
        }
    }

    fun buildCustomEvents(
        applicationId: String,
        appEvents: List<AppEvent>
    ): JSONArray? {
        if (ExceptionGuard.isDisabled(this)) return null
        try {
            val eventsJSONArray = JSONArray()
            // The filter receives a mutable copy, which leaves the caller's list untouched.
            val mutableList = appEvents.toMutableList()
            DeprecatedEventFilter.filterEvents(mutableList)
            var containsPII = false
            // The settings lookup has its own guard, so a failure there leaves containsPII false
            // and the events are still serialized.
            if (!ExceptionGuard.isDisabled(this)) {
                try {
                    val settings =
                        FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    settings?.let { containsPII = settings.supportsImplicitLogging() }
                } catch (e: Throwable) {
                    ExceptionGuard.handleException(this, e)
                }
            }
            for (event in mutableList) {
                // This reduces to implicit and not containsPII: explicit events are always kept,
                // while implicit ones are kept only when the settings support implicit logging.
                if (event.isImplicit && (!event.isImplicit || !containsPII)) continue
                eventsJSONArray.put(event.jsonObject)
            }
            return eventsJSONArray
        } catch (e: Throwable) {
            ExceptionGuard.handleException(this, e)
            return null
        }
    }
}
