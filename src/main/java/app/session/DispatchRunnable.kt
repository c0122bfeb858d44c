/*
 * Holds up to two payload objects and a timestamp, and chooses its action in run() by an integer
 * kind set in the constructor. Kind 0 tracks the app session in AppSession.currentSession: it
 * starts a session if none exists, ends and restarts it after a long gap, or counts an
 * interruption for a short gap, then stamps and saves it. Kinds 1, 2 and all other values pass the
 * stored fields to a render callback or to static helpers.
 */
package app.session

import android.content.Context
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.applovin.impl.g5_2
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.y_2
import com.ironsource.cb
import com.unity3d.mediation.LevelPlayAdError

class DispatchRunnable : Runnable {
    /**
     * The context constructor fixes kind to 0, the error constructor fixes it to 3, and the
     * general constructor accepts any value.
     */
    val kind: Int
    val second: Any?
    val first: Any?
    val timestamp: Long

    constructor(context: Context, activityName: String, timestamp: Long) {
        this.kind = 0
        this.timestamp = timestamp
        this.first = activityName
        this.second = context
    }

    constructor(
        source: cb,
        timestamp: Long,
        error: LevelPlayAdError
    ) {
        this.kind = 3
        this.first = source
        this.timestamp = timestamp
        this.second = error
    }

    constructor(first: Any?, second: Any?, timestamp: Long, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.timestamp = timestamp
    }

    override fun run() {
        // Each branch casts first and second to the types of its matching constructor. The general
        // constructor can pair any kind with any values, and a mismatch throws ClassCastException.
        // Kinds other than 0, 1 and 2 all take the last branch.
        when (kind) {
            0 -> {
                val activityName = first as String
                val context = second as Context
                val prevStart = AppSession.currentSession?.lastEventTime
                if (AppSession.currentSession == null) {
                    AppSession.currentSession = SessionInfo(timestamp, null)
                    AccessTokenManager.onSessionStart(
                        context,
                        activityName,
                        AppSession.appId
                    )
                } else if (prevStart != null) {
                    val interruptionDurationMillis = timestamp - prevStart
                    val config = FetchedAppSettingsManager.queryAppSettings(y_2.b(), false)
                    // Falls back to 60 seconds when no settings are returned. With 60, a 90000 ms
                    // gap restarts the session, a 5000 ms gap adds one interruption, and an 800 ms
                    // gap only updates lastEventTime.
                    val sessionTimeoutInSeconds = config?.sessionTimeoutInSeconds ?: 60
                    if (interruptionDurationMillis > sessionTimeoutInSeconds * 1000) {
                        // The old session is ended before the new one starts. currentSession is
                        // replaced only after both calls, so onSessionEnd still receives the old
                        // session.
                        AccessTokenManager.onSessionEnd(
                            activityName,
                            AppSession.currentSession,
                            AppSession.appId
                        )
                        AccessTokenManager.onSessionStart(
                            context,
                            activityName,
                            AppSession.appId
                        )
                        AppSession.currentSession = SessionInfo(timestamp, null)
                    } else if (interruptionDurationMillis > 1000) {
                        AppSession.currentSession?.let { it.interruptionCount++ }
                    }
                }
                // Runs on every kind-0 path, including a freshly created session.
                AppSession.currentSession?.lastEventTime = timestamp
                AppSession.currentSession?.save()
            }

            // Throws NullPointerException if second is null.
            1 -> (this.first as VideoRendererEventListener.EventDispatcher).renderedFirstFrame(this.second!!)
            2 ->
                g5_2.a(this.first as g5_2,
                    this.second as Thread, this.timestamp)

            else -> cb.r(this.first as cb,
                this.timestamp, this.second as LevelPlayAdError)
        }
    }
}
