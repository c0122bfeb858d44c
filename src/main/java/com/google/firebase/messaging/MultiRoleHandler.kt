package com.google.firebase.messaging

import adformat.AdFormat
import aderror.AdErrorWrapper
import ads.AdCallback
import ads.AdsManager
import analytics.AnalyticsEventListener
import analytics.BundleEventLogger
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import binding.BindingProvider
import cancellation.CancellationFunction
import colony.InitializationCallback
import com.adcolony.sdk.m_2
import com.adcolony.sdk.u1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.load.engine.D_2
import com.bumptech.glide.load.engine.EngineResource
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.b_2
import com.bumptech.glide.load.engine.w_2
import com.facebook.appevents.j
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.datatransport.runtime.scheduling.persistence.d_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.jirbo.adcolony.AdColonyAdapter
import config.store.ConfigStore
import core.AppInstance
import dialog.LoadingDialog
import app.sdk.bridge.SdkBridge
import factory.InstanceFactory
import guard.SyncGuard
import language.LanguageListLoader
import language.LanguageListRepository
import owners.ClauseOwner
import provider.ProviderFactory
import provider.ValueProvider
import scheduling.UploadInitializer
import scheduling.UploadScheduler
import selection.SelectionClause
import state.AppState
import supply.DependencySupplier
import app.remoteconfig.TaskRunner
import threading.WorkerThreadFactory
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3

/**
 * Shared implementation whose role is selected by [kind]; the four value slots hold
 * role-specific state.
 */
class MultiRoleHandler(
    val kind: Int,
    var firstValue: Any?,
    var secondValue: Any?,
    var thirdValue: Any?,
    var fourthValue: Any?
) : InstanceFactory, ProviderFactory, MaxAdListener, SelectionClause, BundleEventLogger,
    AnalyticsEventListener, InitializationCallback {

    /**
     * The flag is not used; all four slots start null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null, null, null)

    constructor(controller: u1_2) : this(7, null, null, null, controller) {
        firstValue = Executors.newSingleThreadScheduledExecutor()
    }

    constructor(sdkBridge: SdkBridge, timeUnit: TimeUnit) : this(6, sdkBridge, timeUnit, Any(), null)

    /**
     * Kind 8 fills the second and third slots before starting TaskRunner, so the worker thread
     * sees the map and the queue. Every other kind only gets an empty ArrayDeque in the fourth
     * slot.
     */
    constructor(i: Int) : this(i, null, null, null, null) {
        if (kind != 8) {
            firstValue = null
            secondValue = null
            thirdValue = null
            fourthValue = ArrayDeque<Any>()
        } else {
            val newSingleExecutor =
                Executors.newSingleThreadExecutor(WorkerThreadFactory(1))
            secondValue = HashMap<Any?, Any?>()
            thirdValue = ReferenceQueue<Any>()

            firstValue = newSingleExecutor
            newSingleExecutor.execute(TaskRunner(this, 3))
        }
    }

    /**
     * Kind 9 slots are zone id, ad size, banner listener and adapter, which the initialization
     * callbacks read back.
     */
    constructor(
        adapter: AdColonyAdapter,
        adSize: m_2,
        zoneId: String?,
        listener: MediationBannerListener
    ) : this(9, zoneId, adSize, listener, adapter)

    override fun getRegistrationFunction(): Function3<Any?, Any?, Any?, Any?> {
        return secondValue as Function3<Any?, Any?, Any?, Any?>
    }

    override fun getCancellationFunction(): Function3<Any?, Any?, Any?, Any?> {
        return fourthValue as CancellationFunction
    }

    override fun getProcessingFunction(): Function3<Any?, Any?, Any?, Any?> {
        return this.thirdValue as Function3<Any?, Any?, Any?, Any?>
    }

    override fun onInitializeFailed(error: AdError) {
        val tag = AdColonyMediationAdapter.TAG
        error.message
        (thirdValue as MediationBannerListener).onAdFailedToLoad(fourthValue as AdColonyAdapter, error)
    }

    override fun getClauseObject(): Any {
        return firstValue as ClauseOwner
    }

    @Synchronized
    fun addResource(key: D_2, resource: EngineResource<*>) {
        val reference = b_2(
            key, resource, thirdValue as ReferenceQueue<Any?>
        )
        val map = secondValue as HashMap<Any?, Any?>
        // When a key is replaced, the old reference loses its resource and is cleared. A later
        // cleanupReference on it then returns at the null check and reports nothing.
        val put = map.put(key, reference) as b_2?
        if (put != null) {
            put.c = null
            put.clear()
        }
    }

    fun cleanupReference(reference: b_2) {
        // The map removal and the read of the resource happen under the lock. The EngineResource
        // is built and passed to the w_2 in the fourth slot after the lock is released.
        val resource: Resource<*> = synchronized(this) {
            (secondValue as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            reference.c ?: return
        }
        val engineResource = EngineResource(resource, true, false, reference.a, fourthValue as w_2)
        (fourthValue as w_2).d(reference.a, engineResource)
    }

    override fun get(): Any {
        // Kind 1 builds an UploadInitializer and every other kind builds a LanguageListRepository.
        // Each call asks the slot providers for fresh values.
        when (kind) {
            1 -> {
                return UploadInitializer(
                    (firstValue as DependencySupplier).get() as Executor,
                    (secondValue as DependencySupplier).get() as d_2,
                    (thirdValue as BindingProvider).get() as UploadScheduler,
                    (fourthValue as DependencySupplier).get() as SyncGuard
                )
            }
            else -> {
                return LanguageListRepository(
                    (firstValue as ValueProvider).get() as AppInstance,
                    (secondValue as ValueProvider).get() as ConfigStore,
                    (thirdValue as ValueProvider).get() as CoroutineContext,
                    (fourthValue as ValueProvider).get() as LanguageListLoader
                )
            }
        }
    }

    fun hasNetworkStatePermission(context: Context): Boolean {
        // A null slot means the permission has not been checked yet. The first result is cached as
        // a Boolean, and 0 is PackageManager.PERMISSION_GRANTED.
        if (thirdValue == null) {
            thirdValue =
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == 0
        }
        if (!(thirdValue as Boolean)) {
            Log.isLoggable("FirebaseMessaging", 3)
        }
        return thirdValue as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondValue == null) {
            secondValue =
                context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == 0
        }
        if (!(secondValue as Boolean)) {
            Log.isLoggable("FirebaseMessaging", 3)
        }
        return secondValue as Boolean
    }

    override fun onAdClicked(maxAd: MaxAd) {
        // Interstitial slots are the callback, the activity, the MaxInterstitialAd and an optional
        // LoadingDialog.
        val mInterCallback = firstValue as AdCallback
        mInterCallback.onAdClicked()
        j.i(
            secondValue as Activity,
            (thirdValue as MaxInterstitialAd).adUnitId
        )
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        val dialog = fourthValue as LoadingDialog?
        try {
            // A null dialog throws from !!, and that is caught here, so the failure callback still
            // runs.
            dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mInterCallback = firstValue as AdCallback
        val adErrorWrapper = AdErrorWrapper(
            maxError
        )
        mInterCallback.onAdFailedToShow(adErrorWrapper)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        val type = AdFormat.INTERSTITIAL
        val adUnitId = (thirdValue as MaxInterstitialAd).adUnitId
        val activity = secondValue as Activity
        if (AdsManager.getInstance().isInitialized) {
            Toast.makeText(
                activity,
                "Showing ad unit: $adUnitId for $type",
                0
            ).show()
            Objects.toString(type)
        }

        val mInterCallback = firstValue as AdCallback
        mInterCallback.onAdImpression()


        // This is set to true when the ad is displayed and reset to false in onAdHidden.
        AppState.getInstance().isAdShowing = true

    }

    override fun onAdHidden(maxAd: MaxAd) {
        val dialog = fourthValue as LoadingDialog?
        try {
            dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mInterCallback = firstValue as AdCallback

        val mInterCallback2 = firstValue as AdCallback
        // onAdClosed is always delivered before onNextAction.
        mInterCallback2.onAdClosed()
        mInterCallback.onNextAction()
        AppState.getInstance().isAdShowing = false
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        val mInterCallback = firstValue as AdCallback
        val adErrorWrapper = AdErrorWrapper(
            maxError
        )
        mInterCallback.onAdFailedToLoad(adErrorWrapper)
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        val mInterCallback = firstValue as AdCallback
        mInterCallback.onAdLoaded()
    }

    override fun onEvent(str: String, bundle: Bundle?) {
        val countDownLatch = fourthValue as CountDownLatch?
        if (countDownLatch != null && "_ae" == str) {
            countDownLatch.countDown()
        }
    }

    override fun onInitializeSuccess() {
        val locale = Locale.US
        val adSize = secondValue as m_2
        val tag = AdColonyMediationAdapter.TAG
        val listener = (fourthValue as AdColonyAdapter).e_3
        com.adcolony.sdk.i.f(
            firstValue as String?,
            listener,
            adSize, null
        )

    }

    override fun logEvent(bundle: Bundle?) {
        // Locking on the third slot, the Any from the kind 6 constructor, lets only one logEvent
        // run at a time, so at most one latch is installed. The latch is created before the bridge
        // call so that an "_ae" event raised during that call is counted.
        synchronized(thirdValue!!) {
            Objects.toString(bundle)

            Log.isLoggable("FirebaseCrashlytics", 2)
            fourthValue = CountDownLatch(1)
            (firstValue as SdkBridge).logEvent(bundle)

            Log.isLoggable("FirebaseCrashlytics", 2)
            // The wait lasts up to 500 units of the TimeUnit in the second slot. A timeout or an
            // interruption both fall through, and clearing the latch afterwards makes later
            // onEvent calls do nothing.
            try {
                // Wait briefly for the "_ae" event to release the latch
                if ((fourthValue as CountDownLatch?)?.await(
                        500.toLong(),
                        secondValue as TimeUnit?
                    )!!
                ) {
                    Log.isLoggable("FirebaseCrashlytics", 2)
                }
            } catch (e: InterruptedException) {
            }
            fourthValue = null
        }
    }

    companion object {
        var instance: MultiRoleHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleHandler {
            // Synchronized, so concurrent first calls share the single kind 0 instance.
            if (instance == null) {
                instance = MultiRoleHandler(0)
            }

            return instance!!
        }
    }

}
