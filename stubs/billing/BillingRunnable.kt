// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) step after its purchase
// auto-logging queried the purchases (app/remoteconfig/RunnableDispatcher's kind 1); Meta's events are
// not sent here (see com/facebook/appevents/j), so it writes to the log that the query finished.
package billing

import android.content.Context
import android.util.Log

class BillingRunnable(
    private val version: BillingClientVersion?,
    private val context: Context?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        Log.d("PurchaseAutoLogger", "purchases queried (step $kind, ${context?.packageName})")
    }
}
