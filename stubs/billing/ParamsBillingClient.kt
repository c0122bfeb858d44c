// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) reflective handle on the app's
// billing client, for its purchases query that takes a params object (app/remoteconfig/RunnableDispatcher's
// kind 3): the client's class and instance, its query method and listener interface, and the params
// class with its builder's newBuilder, setProductType and build methods.
package billing

import java.lang.reflect.Method

class ParamsBillingClient(
    @JvmField val clientClass: Class<*>,
    @JvmField val client: Any?,
    @JvmField val queryMethod: Method,
    @JvmField val listenerClass: Class<*>,
    @JvmField val paramsClass: Class<*>,
    @JvmField val paramsBuilderClass: Class<*>,
    @JvmField val newBuilderMethod: Method,
    @JvmField val setProductTypeMethod: Method,
    @JvmField val buildMethod: Method,
)
