package app.onboarding

import android.os.Handler
import android.os.Looper
import tasks.PendingAction

/*
 * The delayed actions that WindowInsetsListener posts each time the navigation bar shows up, moved
 * here unchanged: kind 0 posts the first, the other kind the second, before the bar is hidden.
 */
internal fun WindowInsetsListener.postPendingAction() {
    when (kind) {
        0 -> {
                    // The delayed action is posted before the bar is hidden, each time the bar
                    // shows up.
                    Handler(Looper.getMainLooper()).postDelayed(
                        PendingAction(3),
                        1000,
                    )
        }
        else -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        PendingAction(6),
                        1000,
                    )
        }
    }
}
