package app.remoteconfig

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsSession
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater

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

import com.applovin.impl.a5_2
import com.applovin.impl.b5_2
import com.applovin.impl.c2_2
import com.applovin.impl.c4_2
import com.applovin.impl.d2_2
import com.applovin.impl.e1_2
import com.applovin.impl.h7_2
import com.applovin.impl.i8
import com.applovin.impl.l8
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n5_2
import com.applovin.impl.q2_2
import com.applovin.impl.q4
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v1
import com.applovin.impl.z2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import guard.CrashGuard

import java.lang.reflect.Proxy
import java.util.concurrent.Executor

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
    /**
     * The meaning of first, second and third depends on kind. A value of the wrong type for its
     * kind throws ClassCastException here rather than being skipped.
     */
    override fun run() {
        when (kind) {
            // The string goes first and the container second, matching the order the consumer was
            // built with.
            0 -> (first as BiConsumer<String?, ConfigContainer?>).accept(second as String?, third as ConfigContainer?)
            1 -> {
                // The wrapper is read through the ref when the task runs, not when it is created,
                // so a wrapper set after scheduling is still seen.
                val wrapperRef = first as Ref.ObjectRef<*>?
                val version = second as BillingClientVersion?
                val context = third as Context?
                if (!CrashGuard.isObjectCrashing(PurchaseAutoLogger::class.java)) {
                    // Failures are recorded against PurchaseAutoLogger. Once it is flagged, later
                    // runs of this kind are skipped.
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
            2 -> {
                val wrapper = first as DirectBillingClient?
                val productType = second as ProductType?
                val completionHandler = third as Runnable?
                if (!CrashGuard.isObjectCrashing(DirectBillingClient::class.java)) {
                    try {
                        // The listener is a proxy of the client's own listener type, so the
                        // reflective query below accepts it without a compile-time dependency.
                        val listener = Proxy.newProxyInstance(
                            wrapper!!.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            PurchaseHistoryInvocationHandler(wrapper, productType, completionHandler),
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        var client: Any? = null
                        // The client lookup has its own guard keyed on this wrapper instance. If
                        // that guard is flagged or the lookup throws, client stays null and the
                        // query is still attempted.
                        if (!CrashGuard.isObjectCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        // A null productType throws here and is caught by the class-level handler
                        // below.
                        SharedUtils.invokeMethod(clientClass, client, queryMethod, productType!!.value, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(DirectBillingClient::class.java, e)
                    }
                }
            }
            3 -> {
                val wrapper = first as ParamsBillingClient?
                val productType = second as ProductType?
                val completionHandler = third as Runnable?
                if (!CrashGuard.isObjectCrashing(ParamsBillingClient::class.java)) {
                    try {
                        // The product type and completion handler go to the invocation handler in
                        // that order as one array.
                        val listener = Proxy.newProxyInstance(
                            wrapper!!.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            ListenerInvocationHandler(wrapper, arrayOf<Any?>(productType, completionHandler)),
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        // If the builder chain is skipped or throws, params stays null and the
                        // query below is still issued with null params.
                        var params: Any? = null
                        var client: Any? = null
                        if (!CrashGuard.isObjectCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        // Each call in the chain feeds the next. A failure at any step leaves
                        // params unset.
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
            // Kinds 4 to 28 forward the three values, in order, to one static helper each. Any
            // kind not listed, including a negative one, takes the last branch.
            4 -> Util.c(first as ListenableFuture<Any?>?, second as SettableFuture<Any?>?, third as AsyncFunction<Any?, Any?>?)
            5 -> Util.a(first as SettableFuture<Any?>?, second as Runnable?, third)
            6 -> AudioRendererEventListener.EventDispatcher.h(first as AudioRendererEventListener.EventDispatcher?, second as Format?, third as DecoderReuseEvaluation?)
            7 -> DrmSessionEventListener.EventDispatcher.e(first as DrmSessionEventListener.EventDispatcher?, second as DrmSessionEventListener?, third as Exception?)
            8 -> BasePreloadManager.c(first as BasePreloadManager<Any?>?, second as PreloadException?, third as MediaSource?)
            9 -> QueryInterceptorDatabase.k(first as QueryInterceptorDatabase?, second as String?, third as Array<Any?>?)
            10 -> QueryInterceptorDatabase.a(first as QueryInterceptorDatabase?, second as String?, third as ArrayList<Any?>?)
            11 -> WorkerUpdater.b(first as androidx.work.impl.utils.futures.SettableFuture<Any?>?, second as WorkManagerImpl?, third as WorkRequest?)
            12 -> com.applovin.impl.adview.a_2.o(first as com.applovin.impl.adview.a_2?, second as String?, third as String?)
            13 -> c4_2.g(first as c4_2?, second as View?, third as List<Any?>?)
            14 -> c4_2.a(first as c4_2?, second as String?, third as Runnable?)
            15 -> d2_2.b(first as d2_2?, second as c2_2?, third as List<Any?>?)
            16 -> e1_2.b(first as e1_2?, second as com.applovin.impl.sdk.ad.b_2?, third as CustomTabsSession?)
            17 -> e1_2.a(first as e1_2?, second as List<Any?>?, third as CustomTabsSession?)
            18 -> h7_2.b(first as com.applovin.impl.sdk.k_2?, second as String?, third as com.applovin.impl.sdk.ad.b_2?)
            19 -> i8.d(first as i8?, second as com.applovin.impl.sdk.network.e?, third as AppLovinPostbackListener?)
            20 -> l8.d(first as WebView?, second as String?, third as q4?)
            21 -> MaxAdViewImpl.l(first as MaxAdViewImpl?, second as com.applovin.impl.mediation.ads.a_2.a_3?, third as com.applovin.impl.i?)
            22 -> MaxFullscreenAdImpl.b_2.a(first as MaxFullscreenAdImpl.b_2?, second as z2?, third as MaxAd?)
            23 -> MaxFullscreenAdImpl.b_2.b(first as MaxFullscreenAdImpl.b_2?, second as String?, third as MaxError?)
            24 -> n5_2.e(first as n5_2?, second as b5_2?, third as a5_2.a_2?)
            25 -> q2_2.Q(first as MaxAdReviewListener?, second as String?, third as MaxAd?)
            26 -> q4.a(first as q4?, second as Executor?, third as q4.b_2?)
            27 -> com.applovin.impl.sdk.network.b_2.e(first as com.applovin.impl.sdk.network.b_2?, second as com.applovin.impl.sdk.network.d_2?, third as AppLovinPostbackListener?)
            28 -> ImageViewUtils.g(first as com.applovin.impl.sdk.k_2?, second as Bitmap?, third as ImageView?)
            else -> v1.l(first as v1?, second as com.applovin.impl.b_2?, third as q4?)
        }
    }
}
