// Stand-in for Meta's app-events session tracking (an analytics service, not rebuilt here), under
// the names app/session/DispatchRunnable calls: the current session, its record, and the session
// start and end events, which go to the log instead of being sent.
package app.session

import android.content.Context
import android.util.Log
import com.facebook.y_2

object AppSession {
    @JvmField
    var currentSession: SessionInfo? = null

    val appId: String?
        get() = y_2.b()
}

class SessionInfo(val sessionStartTime: Long, var lastEventTime: Long?) {
    var interruptionCount = 0

    /** Keeps the session in the SDK's preferences. */
    fun save() {
        y_2.a().getSharedPreferences("com.facebook.appevents.SessionInfo", Context.MODE_PRIVATE).edit()
            .putLong("sessionStartTime", sessionStartTime)
            .putLong("sessionLastEventTime", lastEventTime ?: sessionStartTime)
            .putInt("interruptionCount", interruptionCount)
            .apply()
    }
}

object AccessTokenManager {
    fun onSessionStart(context: Context, activityName: String, appId: String?) {
        Log.d("AppEvents", "session start $activityName $appId")
    }

    fun onSessionEnd(activityName: String, session: SessionInfo?, appId: String?) {
        Log.d("AppEvents", "session end $activityName $appId, ${session?.interruptionCount} interruptions")
    }
}
