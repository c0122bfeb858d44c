/*
 * Packs a numeric selector and four untyped arguments into a Runnable, so that many unrelated
 * deferred calls can share one task class. run switches on mARG_POSITION and casts the arguments
 * to the types that branch expects. It then either forwards them to a static helper of an SDK or
 * does the work inline: billing queries through reflection and proxies, view-event prediction,
 * crash metadata writes, interstitial showing, and Adjust and analytics setup. Positions 0 to 28
 * each have their own branch, and every other value falls to the Adjust setup branch. The task
 * keeps no state beyond its constructor values, so callers must pass arguments in the order and
 * types the chosen branch casts to.
 */
package app.tasks

import app.adjust.AdidCallback
import app.adjust.AdjustInitializer
import app.adjust.SessionFailedListener
import app.ads.InterstitialShowHelper
import app.billing.LifecycleCallbacks
import app.billing.ListenerInvocationHandler
import app.billing.ProductQueryClient
import app.billing.ProductType
import app.billing.ReflectionHelper
import app.billing.SkuQueryClient
import app.tasks.AdCallback
import app.config.AdjustOptions
import app.guard.ExceptionGuard
import app.listeners.AdjustEventListener
import app.mediation.MintegralInitListener
import app.metadata.SessionMetadata
import app.ml.ModelRunner
import app.ml.ModelTask
import app.prediction.FeatureBuilder
import app.prediction.PredictionStore
import app.prediction.ViewPredictionHandler
import app.referrer.InstallReferrerListener
import app.scheduling.ScheduleCallback
import app.work.ScheduledWork

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.ads.control.R
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.c2_2
import com.applovin.impl.d2_2
import com.applovin.impl.e1_2
import com.applovin.impl.k0_2
import com.applovin.impl.m2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q1_2
import com.applovin.impl.q2_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.s0_2
import com.facebook.y_2
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.datatransport.runtime.i
import com.google.android.datatransport.runtime.j
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.Ga
import com.ironsource.M2_2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.k3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.re
import com.ironsource.te
import com.ironsource.ze
import com.vungle.ads.internal.n_2
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.chathelper.TextToSpeechHelper
import com.galsavel.chatai.network.TaskDispatchRunnable
import com.galsavel.chatai.utils.OpenAIResponse
import com.galsavel.chatai.utils.ResponseCallback

import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicMarkableReference

import kotlin.Lazy

import org.json.JSONObject

// Runs one of several deferred tasks, selected by mARG_POSITION, with up to four arguments
class DispatchTask(val mARG_POSITION: Int, val parameters: Any?, val parameters1: Any?, val parameters2: Any?, val parameters3: Any?) :
    Runnable {

    /**
     * Each branch casts parameters through parameters3 by position; a null or mistyped argument
     * makes the cast throw out of run, and only some branches wrap their work in ExceptionGuard.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when(mARG_POSITION){
            0-> {
                // Position 0 hands off to handleDispatch, which reports success or failure through
                // the ScheduleCallback rather than by throwing.
                handleDispatch(parameters as TransportRuntime, parameters1 as j, parameters2 as ScheduleCallback, parameters3 as i)
            }
            1 -> {
                // Guarding works on two levels: the SkuQueryClient class gates the whole query,
                // and the skuClient instance separately gates the read of clientInstance.
                val skuClient = parameters as SkuQueryClient
                val completionHandler = parameters1 as Runnable
                val skuType = parameters2 as ProductType
                val skuIds = parameters3 as ArrayList<String>
                if (!ExceptionGuard.isBlocked(SkuQueryClient::class.java)) {
                    try {
                        // The proxy implements the client's listener interface at runtime and
                        // routes every call on it to a ListenerInvocationHandler that holds
                        // completionHandler.
                        val listener = Proxy.newProxyInstance(
                            skuClient.listenerInterface.classLoader, arrayOf<Class<*>>(skuClient.listenerInterface),
                            ListenerInvocationHandler(skuClient, completionHandler)
                        )
                        val params = skuClient.paramsFactory.create(skuType, skuIds)
                        val clientClass = skuClient.clientClass
                        val queryMethod = skuClient.queryMethod
                        var clientInstance: Any? = null
                        if (!ExceptionGuard.isBlocked(skuClient)) {
                            try {
                                // If this read is blocked or throws, clientInstance stays null and
                                // the reflective call below is still made with a null instance.
                                clientInstance = skuClient.clientInstance
                            } catch (throwable: Throwable) {
                                ExceptionGuard.handle(skuClient, throwable)
                            }
                        }
                        ReflectionHelper.invokeMethod(clientClass, clientInstance, queryMethod, params, listener)
                    } catch (throwable: Throwable) {
                        ExceptionGuard.handle(SkuQueryClient::class.java, throwable)
                    }
                }
            }

            2 -> {
                val productClient = parameters as ProductQueryClient
                val completionHandler = parameters1 as Runnable
                val productType = parameters2 as ProductType
                val productIds = parameters3 as ArrayList<String>
                if (!ExceptionGuard.isBlocked(ProductQueryClient::class.java)) {
                    try {
                        val classLoader = productClient.listenerInterface.classLoader
                        val interfaces = arrayOf<Class<*>>(productClient.listenerInterface)
                        // Unlike position 1, the handler receives completionHandler wrapped in a
                        // one-element array.
                        val handlerArgs = arrayOf<Any>(completionHandler)
                        val listener = Proxy.newProxyInstance(
                            classLoader, interfaces,
                            ListenerInvocationHandler(productClient, handlerArgs)
                        )
                        val params = productClient.buildQueryParams(productType, productIds)
                        // When buildQueryParams yields null, no query is sent and the proxy
                        // listener is simply dropped.
                        if (params != null) {
                            val clientClass = productClient.clientClass
                            val queryMethod = productClient.queryMethod
                            var clientInstance: Any? = null
                            if (!ExceptionGuard.isBlocked(productClient)) {
                                try {
                                    clientInstance = productClient.clientInstance
                                } catch (throwable: Throwable) {
                                    ExceptionGuard.handle(productClient, throwable)
                                }
                            }
                            ReflectionHelper.invokeMethod(clientClass, clientInstance, queryMethod, params, listener)
                        }
                    } catch (throwable: Throwable) {
                        ExceptionGuard.handle(ProductQueryClient::class.java, throwable)
                    }
                }
            }
            3 -> {
                val viewData = parameters as JSONObject
                val buttonText = parameters1 as String
                val predictionHandler = parameters2 as ViewPredictionHandler
                val pathId = parameters3 as String
                if (!ExceptionGuard.isBlocked(ViewPredictionHandler::class.java)) {
                    try {
                        try {
                            // The language code is lowercased with the default locale before it
                            // feeds both the dense and the text features.
                            val language = s0_2.n(y_2.a()).lowercase(Locale.getDefault())
                            val denseFeatures = FeatureBuilder.buildDenseFeatures(language, viewData)
                            val textFeature = FeatureBuilder.buildTextFeature(buttonText, predictionHandler.screenName, language)
                            // Without dense features the model is not run and nothing is stored
                            // for pathId.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only one row was submitted, so the first result is its
                                    // prediction; e.g. a result of "other" is still stored under
                                    // pathId but skips processPrediction.
                                    val prediction = predictions[0]
                                    PredictionStore.add(pathId, prediction)
                                    if (prediction != "other") {
                                        FeatureBuilder.processPrediction(prediction, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (throwable: Throwable) {
                        // The inner catch drops Exceptions, so only Errors reach the guard here.
                        ExceptionGuard.handle(ViewPredictionHandler::class.java, throwable)
                    }
                }
            }
            4 -> {
                // Positions 4 to 18 and 20 to 24 only cast their arguments and pass them to a
                // static method of the named class, mostly in the task's own order.
                IronSourceNativeAdAdapter.a(
                    parameters as IronSourceNativeAdAdapter, parameters1 as JSONObject,
                    parameters2 as NativeAdSmashListener, parameters3 as String
                )
            }
            5 -> {
                val handler = parameters2 as Handler
                DefaultAudioSink.c(
                    parameters as AudioTrack, parameters1 as AudioSink.Listener, handler,
                    parameters3 as AudioSink.AudioTrackConfig
                )
            }
            6 -> {
                LevelPlayNativeAd.b(
                    parameters as LevelPlayNativeAd ,parameters1 as AdapterNativeAdData,
                    parameters2 as AdapterNativeAdViewBinder, parameters3 as AdInfo
                )
            }
            7 -> {
                d2_2.a(parameters as d2_2, parameters1 as String, parameters2 as c2_2, parameters3 as JSONObject)
            }
            8 -> {
                e1_2.c(
                    parameters as e1_2, parameters1 as com.applovin.impl.adview.a_2, parameters2 as Activity,
                    parameters3 as String
                )
            }
            9 -> {
                com.applovin.impl.j.a(
                    parameters as com.applovin.impl.j, parameters1 as com.applovin.impl.j.b_2,
                    parameters2 as String, parameters3 as String
                )
            }
            10-> {
                val adView = parameters as m2_2
                val group = parameters1 as ViewGroup
                // The view group from parameters1 is passed last, after the Activity and the
                // observer.
                m2_2.e(adView, parameters2 as Activity, parameters3 as AppLovinFullscreenAdViewObserver, group)
            }
            11 -> {
                MaxFullscreenAdImpl.p(
                    parameters as MaxFullscreenAdImpl, parameters1 as Activity, parameters2 as Context,
                    parameters3 as com.applovin.impl.i
                )
            }
            12 -> {
                MaxFullscreenAdImpl.d(
                    parameters as MaxFullscreenAdImpl, parameters1 as String,
                    parameters2 as String, parameters3 as Activity
                )
            }
            13-> {
                val cmpManager = parameters as com.applovin.impl.privacy.cmp.a_2
                val formError = parameters1 as FormError
                // The argument order differs from the task's: parameters2 and parameters3 come
                // first, then the cmp manager and the form error.
                com.applovin.impl.privacy.cmp.a_2.d(
                    parameters2 as k0_2, parameters3 as com.applovin.impl.privacy.cmp.a_2.a_3,
                    cmpManager, formError
                )
            }
            14 -> {
                q1_2.e(
                    parameters as q1_2, parameters1 as String, parameters2 as String,
                    parameters3 as Throwable
                )
            }
            15 -> {
                q2_2.j(
                    parameters as AppLovinAdViewEventListener, parameters1 as AppLovinAd,
                    parameters2 as AppLovinAdView, parameters3 as AppLovinAdViewDisplayErrorCode
                )
            }
            16 -> {
                EventServiceImpl.b(
                    parameters as EventServiceImpl, parameters1 as String, parameters2 as Map<*,*>,
                    parameters3 as Map<*,*>
                )
            }
            17 -> {
                val file = parameters1 as File
                com.applovin.impl.sdk.c_2.b(
                    parameters as com.applovin.impl.sdk.c_2, file,
                    parameters2 as com.applovin.impl.sdk.c_2.c_3, parameters3 as com.applovin.impl.sdk.c_2.a_2
                )
            }
            18 -> {
                ImageViewUtils.e(
                    parameters as String, parameters1 as com.applovin.impl.sdk.k_2, parameters2 as ImageView,
                    parameters3 as Uri
                )
            }
            19 ->{
                val metadata = parameters as SessionMetadata
                // The user id is taken from the reference of an AtomicMarkableReference, ignoring
                // its mark; a null reference skips the user id write.
                val userId = (metadata.userIdReference as AtomicMarkableReference<*>).reference as String?
                val sessionId = parameters1 as String
                val writer = metadata.writer as com.google.firebase.crashlytics.internal.metadata.i
                if (userId != null) {
                    writer.i(sessionId, (metadata.userIdReference as AtomicMarkableReference<*>).reference as String)
                }
                val customKeys = parameters2 as Map<*, *>
                // Empty custom keys or an empty entry list skip their writes, so a session with
                // nothing to record makes no calls on writer; the custom keys write passes false.
                if (customKeys.isNotEmpty()) {
                    writer.g(sessionId, customKeys, false)
                }
                val entries = parameters3 as List<*>
                if (entries.isNotEmpty()) {
                    writer.h(sessionId, entries)
                }
            }
            20->{
                Ga.b(parameters as Ga, parameters1 as M2_2, parameters2 as k3_2, parameters3 as Long)
            }
            21-> {
                ze.b(parameters as re, parameters1 as Context, parameters2 as te, parameters3 as Context)
            }
            22-> {
                n_2.a(parameters as n_2, parameters1 as Context, parameters2 as String, parameters3 as Lazy<*>)
            }
            23-> {
                com.vungle.ads.internal.load.c_2.b.a(
                    parameters as File, parameters1 as com.vungle.ads.internal.load.c_2.b,
                    parameters2 as com.vungle.ads.internal.downloader.d_2,
                    parameters3 as com.vungle.ads.internal.load.c_2
                )
            }
            24->{
                com.vungle.ads.internal.load.c_2.b.c(
                    parameters as com.vungle.ads.internal.downloader.d_2,
                    parameters1 as com.vungle.ads.internal.load.c_2,
                    parameters2 as com.vungle.ads.internal.load.c_2.b,
                    parameters3 as com.vungle.ads.internal.downloader.a_2.a_3
                )
            }
             25->{
               val text = parameters3 as String
               // Positions 25 and 26 forward to the app's text-to-speech and response helpers; the
               // text or string argument always comes from parameters3.
               TextToSpeechHelper.handleSystemTTS(
                   parameters as AppCompatActivity, parameters1 as TextToSpeechHelper.OnSpeakStateListener,
                   parameters2 as Locale, text
               )
            }
            26->{
                OpenAIResponse.sendRequest(
                    parameters as Uri, parameters1 as Context, parameters2 as ResponseCallback,
                    parameters3 as String
                )
            }
            27->{
                val mBridgeSdk = MintegralMediationAdapter.c
                // The cast to Map<String, String> below is unchecked: at runtime only the map
                // itself is checked, not its keys or values.
                val callback = parameters3 as InitializationCompleteCallback
                val context = parameters2 as Context
                // Completion of init reaches the mediation callback through MintegralInitListener,
                // which holds the context and the callback.
                val initListener = MintegralInitListener(context, callback)
                mBridgeSdk.init(parameters1 as Map<String, String>, context, initListener)
            }

            28-> {
                (parameters as InterstitialShowHelper).let {
                    // The context decides which lifecycle is checked: an AppCompatActivity's own
                    // lifecycle, otherwise the lifecycle of the whole process.
                    val context = parameters1 as Context
                    // Show only while the lifecycle is at least RESUMED
                    var showLoadingInterApp =
                        if (context is AppCompatActivity) context.lifecycle else ProcessLifecycleOwner.get().lifecycle
                    val adCallback = parameters2 as AdCallback
                    if (showLoadingInterApp.currentState.isAtLeast(
                            Lifecycle.State.RESUMED
                        )
                    ) {
                        // With this flag set, onShowStarting fires and TaskDispatchRunnable
                        // position 14 is posted 1500 ms later with the helper and context; the ad
                        // is shown straight away either way.
                        if (it.mSplashApAVOpenLoadAdBackground) {
                            adCallback.onShowStarting()
                            // Handler() binds to the calling thread's Looper, so this branch must
                            // run on a thread that has one, such as the main thread.
                            Handler().postDelayed(
                                TaskDispatchRunnable(14, parameters, context)
                                ,1500)
                        }
                        (parameters3 as InterstitialAd).show(context as Activity)
                    } else {
                        // In background: close the loading dialog and report the failure
                        if (it.mDialog != null && it.mDialog!!.isShowing() && !(context as Activity).isDestroyed) {
                            // The dialog is dismissed only if it is showing and the activity is
                            // not destroyed; a dismissal exception is printed, and the failure is
                            // still reported.
                            try {
                                it.mDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The failure is reported with code 0 after any dismissal, so the caller
                        // learns that the ad was not shown.
                        adCallback.onAdFailedToShow(
                            AdError(
                                0,
                                " show fail in background after show loading ad",
                                "ElrinoAd"
                            )
                        )
                    }
                }
            }
            else ->{
                // Any position outside 0 to 28 lands here; the Adjust setup runs only when the
                // options carry a token holder, but the steps after it run regardless.
                val initializer = parameters as AdjustInitializer
                val options = parameters1 as AdjustOptions
                val sandbox = options.sandbox
                val tokenHolder = options.tokenHolder
                if (tokenHolder != null) {
                    // e.g. sandbox true selects "sandbox", which is also written to the init log.
                    val environment = if (sandbox) "sandbox" else "production"
                    val application = initializer.adManager.application
                    val appToken = tokenHolder.token as String
                    val config = AdjustConfig(application, appToken, environment)
                    com.facebook.appevents.h.a = initializer.adManager.adConfig.trackingId as String
                    // Third-party sharing is enabled on Adjust before the SDK is initialized with
                    // this config.
                    Adjust.trackThirdPartySharing(AdjustThirdPartySharing(true))
                    config.setLogLevel(LogLevel.VERBOSE)
                    config.enablePreinstallTracking()
                    val context = config.context
                    // Mode 0 opens the preferences privately; the referrer is requested only while
                    // TRACKING_INSTALL_REFERRER_DONE is false, so a stored true skips it on later
                    // runs.
                    if (!context.getSharedPreferences("elrino_ad_pref", 0)
                            .getBoolean("TRACKING_INSTALL_REFERRER_DONE", false)
                    ) {
                        Adjust.getGooglePlayInstallReferrer(context.applicationContext, InstallReferrerListener(context, 1))
                    }
                    // Listeners go on the config before initSdk, which takes the config as it
                    // stands at that call.
                    config.setOnAttributionChangedListener(com.bumptech.glide.load.engine.y_2(27))
                    config.setOnEventTrackingSucceededListener(AdjustEventListener(initializer, 8))
                    config.setOnEventTrackingFailedListener(com.bumptech.glide.load.engine.y_2(28))
                    config.setOnSessionTrackingSucceededListener(com.bumptech.glide.load.engine.y_2(29))
                    config.setOnSessionTrackingFailedListener(SessionFailedListener(0))
                    config.enableSendingInBackground()
                    config.setFbAppId("")
                    Adjust.initSdk(config)
                    Adjust.getAdid(AdidCallback())
                    initializer.adManager.application.registerActivityLifecycleCallbacks(LifecycleCallbacks(2))
                    // isValid is read after initSdk and only chooses the success or failure line;
                    // the token and environment lines are appended in both cases.
                    val valid = config.isValid
                    val initLog = initializer.initLog
                    if (valid) {
                        initLog.append(config.context.getString(R.string.init_adjust_success))
                        initLog.append("\n\n")
                    } else {
                        initLog.append(config.context.getString(R.string.init_adjust_fail))
                        initLog.append("\n\n")
                    }
                    // Each log entry ends with a blank line, e.g. the environment entry is the
                    // adjust_env string followed by production or sandbox.
                    initLog.append(config.context.getString(R.string.adjust_token)).append(appToken).append("\n\n")
                        .append(config.context.getString(R.string.adjust_env)).append(environment).append("\n\n")
                }
                // parameters2 must be the MyChatAi application, used for y_2.k and the
                // FirebaseAnalytics instance; after that the executor from parameters3 is shut
                // down, so tasks already submitted may finish but new submissions are rejected.
                val app = parameters2 as MyChatAi
                y_2.k(app)
                com.facebook.applinks.b_2.a = FirebaseAnalytics.getInstance(app)
                (parameters3 as ExecutorService).shutdown()
            }

        }

    }

    /**
     * Resolves a transport backend by the name held in the transport context, lets it decorate the
     * event, and hands the result to the work runner; complete is called with null on success or
     * with the failure.
     */
    private fun handleDispatch(
        transportRuntime: TransportRuntime,
        transportContext: j,
        completionComponent: ScheduleCallback,
        eventInternal: i
    ) {
        val backendName = transportContext.a
        val logger = TransportRuntime.logger
        try {
            val backend = transportRuntime.backendRegistry.get(backendName)
            // An unknown backend does not throw; a warning is logged and the callback gets an
            // IllegalArgumentException naming the backend.
            if (backend == null) {
                val message = "Transport backend '$backendName' is not registered"
                logger.warning(message)
                completionComponent.complete(IllegalArgumentException(message))
            } else {
                val decoratedEvent = backend.decorate(eventInternal)
                // ScheduledWork carries the decorated event, not the original, and success is
                // reported once workRunner.run returns.
                transportRuntime.workRunner.run(ScheduledWork(transportRuntime, 1, transportContext, decoratedEvent))
                completionComponent.complete(null)
            }
        } catch (e: Exception) {
            // Any Exception from lookup, decoration or scheduling is logged and passed to the
            // callback instead of propagating.
            logger.warning("Error scheduling event " + e.message)
            completionComponent.complete(e)
        }
    }
}
