/*
 * Lets one object stand in for many unrelated callback, adapter and listener interfaces by keeping
 * a single untyped delegate and casting it to whatever type each method needs. The Int constructor
 * picks the delegate through createDelegate, the other constructors take it directly, and
 * registerBreadcrumbHandler can replace it later. Methods that read the delegate expect it to
 * already hold the type they cast to, so an instance built for one role fails at the cast if a
 * method of another role is called on it. Task listeners, crash-file getters, parameter encoding,
 * serializer registration and connection cleanup all go through this one field.
 */
package app.sdk.bridge

import analytics.AnalyticsEventReceiver
import analytics.BreadcrumbSource

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import barcode.Ean13Writer

import breadcrumbs.AnalyticsEventLogger
import breadcrumbs.BreadcrumbHandler

import collections.StringMultiMap

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.engine.L_2
import com.bumptech.glide.load.l_2
import com.bumptech.glide.load.model.B_2
import com.bumptech.glide.load.model.C_2
import com.bumptech.glide.load.model.J_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.login.E_2
import com.facebook.y_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.ndk.h
import com.mbridge.msdk.out.MBSplashHandler

import config.AdConfig

import connector.AnalyticsConnector

import content.AdContentCallback

import crash.NativeSessionFiles

import encoding.BarcodeWriter

import factory.InstanceFactory

import formats.FormatNames

import gif.GifHeaderReader

import http.ConnectionPoolImpl
import http.PooledConnection

import ioutil.IoUtils

import json.JsonNode
import json.JsonValue

import jsontree.JsonTreeSink

import loaders.SimpleModelLoader

import matrix.BarcodeMatrix

import mbridge.SplashListener

import mediation.AdapterCallbacks
import mediation.AdapterHandle
import mediation.AdapterListener
import mediation.AdapterSource
import mediation.AdapterTarget

import modules.FixedSerializerProvider
import modules.ModuleBuilder
import modules.ModuleCollector
import modules.TypedSerializerProvider

import output.StringTextWriter

import pangle.AppOpenAd

import params.ContentType
import params.ContentTypeMatcher
import params.EncodedParameters
import params.ParameterStore
import params.UrlCodec

import report.ActivityClickListener
import report.ExitInfo

import safety.CrashShield

import serial.TypeSerializer

import tasks.TaskRunner

import transcode.BitmapTranscoder

import writer.TextWriter
import writer.WriterHost

import java.io.File
import java.net.Socket
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared adapter for many callback roles; [delegate] holds the object the active role works on.
 */
class SdkBridge(
    @JvmField var delegate: Any?
) :
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    C_2<Any, Any>,
    NativeSessionFiles,
    com.bumptech.glide.load.data.e<Any>,
    ParameterStore,
    BitmapTranscoder,
    AnalyticsEventReceiver,
    AnalyticsEventLogger,
    BreadcrumbSource,
    AdViewParentApi,
    InstallReferrerStateListener,
    E_2,
    MediaViewListener,
    BarcodeWriter,
    InstanceFactory,
    ContentTypeMatcher,
    AdapterHandle,
    AdapterCallbacks,
    AdapterListener,
    AdapterSource,
    AdapterTarget,
    JsonTreeSink,
    WriterHost,
    ModuleCollector,
    PAGAppOpenAdInteractionListener {

    /**
     * The cast to Any? sends the call to the primary constructor; without it the call would
     * resolve to this same constructor again.
     */
    constructor(encodedParametersBuilder: EncodedParameters) : this(encodedParametersBuilder as Any?)

    /**
     * For example, kind 1 makes a CountDownLatch(1), so the first onSuccess, onFailure or
     * onCanceled releases whoever waits on it; kinds not listed in createDelegate get an empty
     * HashSet.
     */
    constructor(kind: Int) : this(createDelegate(kind))

    /**
     * Leaves delegate null, so setSplashLoadListener, setSplashShowListener, onEvent and
     * getPositionMap do nothing, and f returns null until a delegate is set.
     */
    constructor() : this(null as Any?)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(item: GifHeaderReader) {
        item.rawData = null
        item.header = null
        (delegate as ArrayDeque<GifHeaderReader>).offer(item)
    }

    /**
     * A null delegate makes this a no-op instead of an error.
     */
    fun setSplashLoadListener(listener: SplashListener) {
        val handler = delegate as MBSplashHandler?
        handler?.setSplashLoadListener(listener)
    }

    /**
     * Same null handling as setSplashLoadListener, for the show phase.
     */
    fun setSplashShowListener(listener: SplashListener) {
        val handler = delegate as MBSplashHandler?
        handler?.setSplashShowListener(listener)
    }

    override fun create(): Any {
        return com.google.android.play.core.integrity.n_2()
    }

    override fun b() {}

    /**
     * The crash-file getters all read fields of the h delegate; getPrimaryFile is the only one
     * that checks a field for null before using it.
     */
    override fun getDumpFile(): File {
        return (delegate as h).e
    }

    override fun getPrimaryFile(): ExitInfo? {
        val core = (delegate as h).a
        return if (core != null) core.exitInfo as ExitInfo? else null
    }

    /**
     * Rewinds the delegate to position 0 so a reader starts at the first byte even after an
     * earlier read; the same buffer object is returned. Calling position through Buffer binds to
     * the base-class method rather than the covariant ByteBuffer override added in Java 9.
     */
    override fun e(): Any {
        val buffer = delegate as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    /**
     * Returns entries of the StringMultiMap that AdContentCallback.decode builds from the
     * EncodedParameters, not the entries of the encoded store.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (AdContentCallback.decode(delegate as EncodedParameters) as StringMultiMap).entries()
    }

    override fun f(): Activity? {
        return delegate as Activity?
    }

    /**
     * A null resource gives null; otherwise the Resources delegate and the resource go to c_2, and
     * options are ignored.
     */
    override fun transcode(resource: L_2<Bitmap>?, options: l_2?): L_2<*>? {
        if (resource == null) return null
        return com.bumptech.glide.load.resource.bitmap.c_2(delegate as Resources, resource)
    }

    /**
     * The name is encoded with the flag false and each value with true, so the store only holds
     * encoded text; getAll and names decode it again. Two values under one name keep their order.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val encodedName = UrlCodec.encode(name, false)
        val encodedValues = values.map { UrlCodec.encode(it, true) }
        (delegate as EncodedParameters).appendAll(encodedName, encodedValues)
    }

    /**
     * Callers pass the plain name and the lookup uses its encoded form; a missing entry gives
     * null, otherwise each value is decoded.
     */
    override fun getAll(name: String): List<String>? {
        val encodedName = UrlCodec.encode(name, false)
        val values = (delegate as EncodedParameters).getAll(encodedName)
        return values?.map { UrlCodec.decode(it, 0, 0, true, 11) }
    }

    /**
     * Every ModuleCollector registration forwards to the ModuleBuilder delegate, passing true as
     * the last argument.
     */
    override fun polymorphicDefaultDeserializer(baseClass: KClass<*>, defaultDeserializerProvider: Function1<*, *>) {
        (delegate as ModuleBuilder).registerDefaultDeserializer(baseClass, defaultDeserializerProvider, true)
    }

    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.describe(format))
        }
        // UPC-A is written as EAN-13 with a leading zero
        val padded = "0" + contents
        // For example, 12345678901 becomes 012345678901; the Ean13Writer delegate gets that text,
        // the fixed value 8 in place of format, and the hints unchanged.
        return (delegate as Ean13Writer).encode(padded, 8, hints)
    }

    override fun getMinidumpFile(): File {
        return (delegate as h).a.minidump as File
    }

    override fun getSessionFile(): File {
        return (delegate as h).b
    }

    override fun getBinaryImagesFile(): File {
        return (delegate as h).d
    }

    /**
     * Reads keys straight from the encoded store and decodes each one; toSet merges keys that
     * decode to the same text.
     */
    override fun names(): Set<String> {
        val keys = ((delegate as EncodedParameters).store as Map<*, *>).keys
        return keys.map { UrlCodec.decode(it as String, 0, 0, false, 15) }.toSet()
    }

    override fun getDeviceFile(): File {
        return (delegate as h).f
    }

    override fun onAdClicked() {
        (delegate as AppOpenAd).adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        (delegate as AppOpenAd).adCallback?.onAdClosed()
    }

    /**
     * Opened and impression are reported together, in that order, and only when a callback is
     * present.
     */
    override fun onAdShowed() {
        val ad = delegate as AppOpenAd
        val callback = ad.adCallback
        if (callback != null) {
            callback.onAdOpened()
            ad.adCallback.reportAdImpression()
        }
    }

    /**
     * Cancel, failure and success all count down the same latch, so a thread waiting on the kind 1
     * latch wakes on whichever outcome comes first; result and exception are dropped.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onComplete(view: MediaView?) {
        (delegate as com.google.ads.mediation.facebook.rtb.f).c?.onVideoComplete()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(delegate as AdView, configuration)
    }

    override fun onEnterFullscreen(view: MediaView?) {}

    /**
     * Sends the prefix $A$: plus JSON from toEventJson, e.g. name purchase with value=3 gives
     * $A$:{"name":"purchase","parameters":{"value":3}}. If the bundle holds a value JSONObject
     * rejects, the JSONException is swallowed and nothing is sent.
     */
    override fun onEvent(name: String?, params: Bundle) {
        val handler = delegate as BreadcrumbHandler?
        if (handler != null) {
            try {
                handler.handleBreadcrumb("\$A\$:" + toEventJson(params, name))
            } catch (e: JSONException) {
            }
        }
    }

    override fun onExitFullscreen(view: MediaView?) {}

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFullscreenBackground(view: MediaView?) {}

    override fun onFullscreenForeground(view: MediaView?) {}

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Does nothing while CrashShield blocks this object, and any Throwable from the body goes to
     * CrashShield.handle, so no error reaches the referrer client.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isBlocked(this)) {
            return
        }
        val client = delegate as InstallReferrerClient?
        try {
            // Code 0 reads the referrer, code 2 only sets the updated flag, and any other nonzero
            // code writes nothing but still ends the connection.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    y_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                // A RemoteException returns at once, so neither the updated flag nor endConnection
                // runs.
                val details: ReferrerDetails = try {
                    client!!.installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrer = details.installReferrer
                // A referrer containing utm_source=facebook is stored, one without fb or facebook
                // is not; the updated flag is set in both cases.
                if (referrer != null && (referrer.contains("fb") || referrer.contains("facebook"))) {
                    y_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                y_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Exceptions from endConnection are swallowed here and never reach CrashShield.handle.
            try {
                client!!.endConnection()
            } catch (e: Exception) {
            }
            return
        } catch (t: Throwable) {
            CrashShield.handle(this, t)
            return
        }
    }

    override fun onPause(view: MediaView?) {}

    override fun onPlay(view: MediaView?) {}

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {}

    /**
     * A fixed serializer is wrapped in FixedSerializerProvider, while contextualWithProvider wraps
     * a function in TypedSerializerProvider; both end in the same registerContextual call.
     */
    override fun contextual(kClass: KClass<*>, serializer: TypeSerializer<*>) {
        val provider = FixedSerializerProvider(serializer)
        (delegate as ModuleBuilder).registerContextual(kClass, provider, true)
    }

    /**
     * Replaces the delegate, whatever role it had, with the handler; passing null makes onEvent a
     * no-op.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        this.delegate = handler
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun polymorphicDefaultSerializer(baseClass: KClass<*>, defaultSerializerProvider: Function1<*, *>) {
        (delegate as ModuleBuilder).registerDefaultSerializer(baseClass, defaultSerializerProvider, true)
    }

    override fun getMetadataFile(): File {
        return (delegate as h).c
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (delegate as Activity).startActivityForResult(intent, requestCode)
    }

    override fun logAppEvent(event: Bundle?) {
        (delegate as AnalyticsConnector).logEvent("clx", "_ae", event)
    }

    /**
     * The factory is ignored; the loader wraps the j delegate that createDelegate makes for kind
     * 3.
     */
    override fun u(factory: J_2?): B_2<Any, Any> {
        return SimpleModelLoader(delegate as com.bumptech.glide.load.model.j)
    }

    /**
     * The given type's matches runs against the stored ContentType, not the other way round.
     */
    override fun contains(contentType: ContentType): Boolean {
        return contentType.matches(delegate as ContentType)
    }

    override fun contextualWithProvider(kClass: KClass<*>, provider: Function1<*, *>) {
        val typedProvider = TypedSerializerProvider(provider)
        (delegate as ModuleBuilder).registerContextual(kClass, typedProvider, true)
    }

    /**
     * Each connection with no active calls is removed and marked for no new exchanges while its
     * own lock is held, and its socket is closed only after that lock is released, so socket I/O
     * does not block other users of the connection.
     */
    fun closeIdleConnections() {
        val pool = delegate as ConnectionPoolImpl
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as PooledConnection
            val socket: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    connection.socket!!
                } else {
                    null
                }
            }
            if (socket != null) {
                IoUtils.closeQuietly(socket)
            }
        }
        // For example, with two idle connections and one busy, two are closed, one stays, and the
        // cleanup queue keeps its tasks.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

    /**
     * Returns the writer's own builder, so later appends by the caller change the writer's text;
     * an empty builder, a null delegate or any other writer type gives null.
     */
    fun getPositionMap(): StringBuilder? {
        val writer = delegate as TextWriter?
        if (writer is StringTextWriter) {
            val builder = writer.buffer.builder
            if (builder.length == 0) return null
            return builder
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun putElement(key: String, element: JsonValue): JsonNode? {
        return (delegate as LinkedHashMap<String, Any?>).put(key, element) as JsonNode?
    }

    override fun polymorphic(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: TypeSerializer<*>) {
        (delegate as ModuleBuilder).registerPolymorphic(baseClass, actualClass, actualSerializer, true)
    }

    companion object {
        /**
         * Volatile so a value written by one thread is seen by others without locking.
         */
        @Volatile
        @JvmField
        var instance: SdkBridge? = null

        /**
         * Copies every bundle key with its raw value into parameters. A null eventName leaves name
         * out, because JSONObject.put removes a key when given null, and values JSONObject
         * rejects, such as NaN, throw JSONException to the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, eventName: String?): String {
            val json = JSONObject()
            val bundleParams = JSONObject()
            for (key in bundle.keySet()) {
                bundleParams.put(key, bundle.get(key))
            }
            json.put("name", eventName)
            json.put("parameters", bundleParams)
            return json.toString()
        }

        // Builds the delegate object for the role chosen by kind.
        private fun createDelegate(kind: Int): Any {
            // Kind 1 feeds the task listeners, 3 feeds u, 4 feeds encode, 11 is the pool for
            // recycle, 19 is the map for putElement, and 28 is the connection pool for
            // closeIdleConnections.
            return when (kind) {
                1 -> CountDownLatch(1)
                3 -> com.bumptech.glide.load.model.j(1)
                4 -> Ean13Writer(0)
                11 -> {
                    // reading the field makes sure AdConfig is initialised
                    val hexChars = AdConfig.hexChars
                    ArrayDeque<GifHeaderReader>(0)
                }
                19 -> LinkedHashMap<String, Any?>()
                28 -> ConnectionPoolImpl(TaskRunner.shared, TimeUnit.MINUTES)
                else -> HashSet<Any?>()
            }
        }
    }
}
