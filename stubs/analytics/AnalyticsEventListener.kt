// Stand-in: the analytics SDK's renamed event listener (Crashlytics hears each analytics event
// through it); an analytics service, not rebuilt here.
package analytics

import android.os.Bundle

interface AnalyticsEventListener {
    fun onEvent(str: String, bundle: Bundle?)
}
