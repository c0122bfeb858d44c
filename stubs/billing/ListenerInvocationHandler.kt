// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) listener of a purchases query made
// through ParamsBillingClient (app/remoteconfig/RunnableDispatcher's kind 3), given the product type and
// completion handler: when the billing client answers, Meta's events are not sent here, so it runs the
// completion handler.
package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ListenerInvocationHandler(
    private val client: ParamsBillingClient?,
    private val arguments: Array<Any?>,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        (arguments[1] as Runnable?)?.run()
        return null
    }
}
