/*
 * Runs one deferred action chosen by an integer kind, casting up to three captured values to the
 * types that action needs. Kind 0 hands a string and a config container to a consumer. Kinds 1 to
 * 3 start billing queries, each inside a crash guard that skips the work when the guarded class is
 * flagged and reports any throwable instead of letting it escape. Kinds 2 and 3 build a dynamic
 * proxy for the billing listener interface and call the query method reflectively through class
 * and method handles held by the wrapper. Any other kind does nothing.
 */
package app.remoteconfig

import android.content.Context

import billing.BillingClientVersion
import billing.BillingClientWrapper
import billing.BillingRunnable
import billing.DirectBillingClient
import billing.ListenerInvocationHandler
import billing.ParamsBillingClient
import billing.ProductType
import billing.PurchaseAutoLogger
import billing.PurchaseHistoryInvocationHandler
import billing.SharedUtils

import com.google.android.gms.common.util.BiConsumer

import guard.ExceptionGuard as CrashGuard

import java.lang.reflect.Proxy

import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, chosen by [kind], on up to three captured values.
 */
class RunnableDispatcher(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // The string goes first and the container second, matching the order the consumer was
            // built with. The served consumer takes neither as null.
            0 -> (first as BiConsumer<String, ConfigContainer>).accept(second as String, third as ConfigContainer)
            // Queries subscription purchases on the wrapper held inside the ref, passing a
            // BillingRunnable built from the captured version and context with the tag 1.
            1 -> {
                val wrapperRef = first as Ref.ObjectRef<*>?
                val version = second as BillingClientVersion?
                val context = third as Context?
                if (!CrashGuard.isObjectCrashing(PurchaseAutoLogger::class.java)) {
                    // A null ref fails with a NullPointerException, and an element that is not a
                    // BillingClientWrapper fails with a ClassCastException. The catch below
                    // reports both against PurchaseAutoLogger.
                    try {
                        (wrapperRef!!.element as BillingClientWrapper).queryPurchases(
                            ProductType.SUBS,
                            BillingRunnable(version, context, 1),
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PurchaseAutoLogger::class.java, e)
                    }
                }
            }
            // Queries purchase history through the wrapper's reflective handles, with a proxy
            // listener that receives the wrapper, product type and completion handler.
            2 -> {
                val wrapper = first as DirectBillingClient?
                val productType = second as ProductType?
                val completionHandler = third as Runnable?
                if (!CrashGuard.isObjectCrashing(DirectBillingClient::class.java)) {
                    try {
                        // The proxy is created with the listener interface's own class loader, so
                        // it satisfies the type the query method expects. Every listener call is
                        // routed to PurchaseHistoryInvocationHandler.
                        val listener = Proxy.newProxyInstance(
                            wrapper!!.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            PurchaseHistoryInvocationHandler(wrapper, productType, completionHandler),
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        // The client stays null if the guard skips reading it or the read throws,
                        // and the query below is still invoked with that value.
                        var client: Any? = null
                        if (!CrashGuard.isObjectCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        // The product type's value and the proxy listener are passed as the query
                        // arguments. A null product type throws here, and the outer catch reports
                        // it.
                        SharedUtils.invokeMethod(clientClass, client, queryMethod, productType!!.value, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(DirectBillingClient::class.java, e)
                    }
                }
            }
            // Works like kind 2, except that the query takes a params object built reflectively
            // from the product type.
            3 -> {
                val wrapper = first as ParamsBillingClient?
                val productType = second as ProductType?
                val completionHandler = third as Runnable?
                if (!CrashGuard.isObjectCrashing(ParamsBillingClient::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            wrapper!!.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            ListenerInvocationHandler(wrapper, arrayOf<Any?>(productType, completionHandler)),
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        // Params stays null if the guard skips the builder chain or any step of it
                        // throws. The query at the end is still made with it.
                        var params: Any? = null
                        var client: Any? = null
                        if (!CrashGuard.isObjectCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        val builderClass = wrapper.paramsBuilderClass
                        if (!CrashGuard.isObjectCrashing(wrapper)) {
                            try {
                                // newBuilder() -> setProductType(type) -> build()
                                params = SharedUtils.invokeMethod(
                                    builderClass,
                                    SharedUtils.invokeMethod(
                                        builderClass,
                                        SharedUtils.invokeMethod(wrapper.paramsClass, null, wrapper.newBuilderMethod),
                                        wrapper.setProductTypeMethod,
                                        productType!!.value,
                                    ),
                                    wrapper.buildMethod,
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        SharedUtils.invokeMethod(clientClass, client, queryMethod, params, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ParamsBillingClient::class.java, e)
                    }
                }
            }
            // Kinds 4 to 28 and the last branch (any other kind) stand in
            // RunnableDispatcherOtherBranches.kt, outside the build; here any other kind does nothing.
        }
    }
}
