// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) reflective handle on the app's
// billing client, for its purchase-history query (app/remoteconfig/RunnableDispatcher's kind 2): the
// client's class and instance, its query method and the listener interface that method takes.
package billing

import java.lang.reflect.Method

class DirectBillingClient(
    @JvmField val clientClass: Class<*>,
    @JvmField val client: Any?,
    @JvmField val queryMethod: Method,
    @JvmField val listenerClass: Class<*>,
)
