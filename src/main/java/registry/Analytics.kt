package registry

import android.os.Bundle
import com.galsavel.chatai.MyChatAi
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the first-open and ad screens' events to Firebase Analytics under the event's name.
 */
object Analytics {
    @JvmStatic
    fun logEvent(name: String) {
        FirebaseAnalytics.getInstance(MyChatAi.getInstance()).logEvent(name, Bundle())
    }

    @JvmStatic
    fun track(name: String) = logEvent(name)
}
