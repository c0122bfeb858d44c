// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) listener of a purchase-history
// query made through DirectBillingClient (app/remoteconfig/RunnableDispatcher's kind 2): when the
// billing client answers, Meta's events are not sent here, so it runs the completion handler.
package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class PurchaseHistoryInvocationHandler(
    private val client: DirectBillingClient?,
    private val productType: ProductType?,
    private val completionHandler: Runnable?,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        completionHandler?.run()
        return null
    }
}
