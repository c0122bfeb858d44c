/*
 * Plays several unrelated roles in one class, with kind and the four untyped slots deciding what
 * each method reads. Depending on how it was built, it acts as a factory that builds
 * WorkInitializer or LanguageListRepository from four providers, an AppLovin interstitial listener
 * forwarding to an AdCallback, an AdColony banner init callback, an analytics listener that
 * releases a latch, a lazy cache of permission checks, or a supplier of registration, processing
 * and cancellation functions. Each method casts the slots to the types its own role expects, so a
 * method called on an instance built for another role throws on the cast. getInstance keeps one
 * shared kind-0 instance.
 */
package com.google.firebase.messaging

import ads.format.AdFormat
import ads.model.AdErrorWrapper
import ads.AdCallback
import ads.AdsManager
import analytics.AnalyticsEventListener
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import javax.inject.Provider as BindingProvider
import cancellation.CancellationFunction
import colony.InitializationCallback
import com.adcolony.sdk.m_2
import com.adcolony.sdk.u1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.appevents.j
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as d_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.jirbo.adcolony.AdColonyAdapter
import config.store.ConfigStore
import core.AppInstance
import ui.LoadingDialog
import com.google.android.datatransport.runtime.dagger.internal.Factory as InstanceFactory
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as SyncGuard
import language.LanguageListLoader
import language.LanguageListRepository
import owners.ClauseOwner
import javax.inject.Provider as ValueProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler as UploadScheduler
import selection.SelectionClause
import ads.manager.AdsState as AppState
import javax.inject.Provider as DependencySupplier
import java.util.ArrayDeque
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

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
) : InstanceFactory<Any>, MaxAdListener, SelectionClause,
    AnalyticsEventListener, InitializationCallback {

    /**
     * flag is ignored, and every slot starts null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null, null, null)

    /**
     * For kind 7 the first slot holds a new single-thread scheduled executor and the fourth holds
     * the controller.
     */
    constructor(controller: u1_2) : this(7, null, null, null, controller) {
        firstValue = Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * Kind 8's branch (it fills the second and third slots and starts TaskRunner) stands in
     * MultiRoleHandlerOtherBranches.kt, outside the build; here it leaves the slots null. Every
     * other kind only gets an empty ArrayDeque in the fourth slot.
     */
    constructor(i: Int) : this(i, null, null, null, null) {
        if (kind != 8) {
            firstValue = null
            secondValue = null
            thirdValue = null
            fourthValue = ArrayDeque<Any>()
        }
    }

    /**
     * Kind 9 slot layout: zone id first, ad size second, banner listener third, adapter fourth.
     * onInitializeSuccess and onInitializeFailed both rely on it.
     */
    constructor(
        adapter: AdColonyAdapter,
        adSize: m_2,
        zoneId: String?,
        listener: MediationBannerListener
    ) : this(9, zoneId, adSize, listener, adapter)

    /**
     * The function getters read the second slot for registration, the third for processing and the
     * fourth for cancellation. Each cast checks only the object's type, not the function's
     * argument types.
     */
    override fun getRegistrationFunction(): Function3<Any?, Any?, Any?, Any?> {
        return secondValue as Function3<Any?, Any?, Any?, Any?>
    }

    override fun getCancellationFunction(): Function3<Any?, Any?, Any?, Any?> {
        return fourthValue as CancellationFunction
    }

    override fun getProcessingFunction(): Function3<Any?, Any?, Any?, Any?> {
        return this.thirdValue as Function3<Any?, Any?, Any?, Any?>
    }

    /**
     * Reports the failure to the banner listener in the third slot, with the adapter from the
     * fourth slot as the source.
     */
    override fun onInitializeFailed(error: AdError) {
        val tag = AdColonyMediationAdapter.TAG
        error.message
        (thirdValue as MediationBannerListener).onAdFailedToLoad(fourthValue as AdColonyAdapter, error)
    }

    override fun getClauseObject(): Any {
        return firstValue as ClauseOwner
    }

    override fun get(): Any {
        // Kind 1 builds datatransport's WorkInitializer and every other kind builds a LanguageListRepository.
        // Each call asks the slot providers for fresh values.
        when (kind) {
            1 -> {
                return WorkInitializer_Factory.newInstance(
                    (firstValue as DependencySupplier<*>).get() as Executor,
                    (secondValue as DependencySupplier<*>).get() as d_2,
                    (thirdValue as BindingProvider<*>).get() as UploadScheduler,
                    (fourthValue as DependencySupplier<*>).get() as SyncGuard
                )
            }
            else -> {
                return LanguageListRepository(
                    (firstValue as ValueProvider<*>).get() as AppInstance,
                    (secondValue as ValueProvider<*>).get() as ConfigStore,
                    (thirdValue as ValueProvider<*>).get() as CoroutineContext,
                    (fourthValue as ValueProvider<*>).get() as LanguageListLoader
                )
            }
        }
    }

    /**
     * Caches the answer as a Boolean in the third slot, where 0 is
     * PackageManager.PERMISSION_GRANTED. Later calls return the cached value without checking
     * again, even if the permission state changes.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (thirdValue == null) {
            thirdValue =
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == 0
        }
        if (!(thirdValue as Boolean)) {
            Log.isLoggable("FirebaseMessaging", 3)
        }
        return thirdValue as Boolean
    }

    /**
     * Same caching as the network check but in the second slot, so the two answers are stored
     * independently.
     */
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

    /**
     * The interstitial role expects an AdCallback first, an Activity second, a MaxInterstitialAd
     * third and an optional LoadingDialog fourth. A click notifies the callback, then passes the
     * activity and ad unit id to j.i.
     */
    override fun onAdClicked(maxAd: MaxAd) {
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
            // With no dialog, the null assertion throws and the catch swallows it, so the failure
            // callback is still reached.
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
        // Duration 0 is Toast.LENGTH_SHORT, and the toast only appears in tester mode.
        if (AdsManager.getInstance().isTesterMode) {
            Toast.makeText(
                activity,
                "Showing ad unit: $adUnitId for $type",
                0
            ).show()
            Objects.toString(type)
        }

        val mInterCallback = firstValue as AdCallback
        mInterCallback.onAdImpression()


        // Marks an ad as showing; onAdHidden clears the flag.
        AppState.getInstance().isAdShowing = true

    }

    override fun onAdHidden(maxAd: MaxAd) {
        val dialog = fourthValue as LoadingDialog?
        try {
            dialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both variables hold the same callback. The close order is dialog dismissal, onAdClosed,
        // onNextAction, then clearing the showing flag.
        val mInterCallback = firstValue as AdCallback

        val mInterCallback2 = firstValue as AdCallback
        mInterCallback2.onAdClosed()
        mInterCallback.onNextAction()
        AppState.getInstance().isAdShowing = false
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        val mInterCallback = firstValue as AdCallback
        // Load failures only wrap the MaxError for the callback; unlike display failures, they
        // leave the dialog alone.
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
        // Counts down only for the event name "_ae" and only when the fourth slot holds a latch.
        // Every other event, or a null latch, is ignored.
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
        // Requests the banner with the zone id from the first slot, the adapter's listener and the
        // size from the second slot, passing null as the last argument.
        com.adcolony.sdk.i.f(
            firstValue as String?,
            listener,
            adSize, null
        )

    }

    companion object {
        /**
         * Created lazily on the first getInstance call.
         */
        private var instance: MultiRoleHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiRoleHandler {
            // The method is synchronized on the companion, so concurrent first callers still share
            // one instance. Kind 0 goes through the single-int constructor, which leaves an empty
            // ArrayDeque in the fourth slot.
            if (instance == null) {
                instance = MultiRoleHandler(0)
            }

            return instance!!
        }
    }

}
