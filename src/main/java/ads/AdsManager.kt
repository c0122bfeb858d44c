/*
 * Central singleton that loads and shows rewarded and interstitial ads, starts the ad network SDKs
 * once, and logs configuration for testers. Callers must set config and application2 first,
 * because initSdks and logConfig dereference both with !!. initSdks installs consent flags and
 * test device ids, and for AdMob app ids it also sets up the app-open state object. loadRewardedAd
 * returns an AdCompletion at once and hands it to the callback chain of the load; showRewardedAd
 * later takes that completion. A pending purchase in BillingManager short-circuits both methods,
 * and the ad unit id that loadRewardedAd stores in AdsRegistry is reused by showRewardedAd when it
 * has no AdMob ad to show.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.AdFullScreenCallback
import app.purchase.BillingManager
import app.tasks.TaskCallback
import ads.manager.AdRequestHelper
import ads.manager.AdsRegistry
import ads.manager.AdsState
import ads.manager.RewardedActivityLoadCallback
import ads.mediation.AdCallbackAdapter
import com.ads.control.R
import com.ads.control.admob.AdRequestParam
import com.ads.control.broadcast.FacebookBroadcastReceiver
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.C0_2
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.activity.CallbackRunnable
import config.AdsConfig
import config.AppConfig
import ads.format.AdFormat
import ads.model.AdCompletion
import ads.model.LoadedAd
import storage.MemoryStore
import logging.AdsLogger
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class AdsManager {
    var config: AdsConfig? = null
        set(value) {
            field = value
            AppConfig.enabled = value?.isEnabled
        }
    var broadcastReceiver: FacebookBroadcastReceiver? = null
    var application2: MyChatAi? = null
    val logBuffer: StringBuilder = StringBuilder("")
    var isTesterMode: Boolean = false
    var testerLogEnabled: Boolean = false
    val store = MemoryStore(MemoryStore.DEFAULT)
    /**
     * Guards initSdks so that only the first call on this instance does any work.
     */
    val initStarted = AtomicBoolean(false)

    companion object {
        @Volatile
        private var INSTANCE: AdsManager? = null

        // Lazily creates the one shared instance; @Synchronized stops two threads racing on the
        // first call from building two managers.
        @JvmStatic
        @Synchronized
        fun getInstance(): AdsManager {
            if (INSTANCE == null) {
                INSTANCE = AdsManager()
            }
            return INSTANCE!!

        }
    }

    /**
     * Shows the rewarded ad held by completion and reports the outcome to callback through a
     * TaskCallback. A completion that is not ready skips straight to onNextAction. With a purchase
     * pending, the task reports success without showing anything. With no AdMob RewardedAd, which
     * includes a completion holding only maxRewardedAd, it asks the registry for consent on its
     * stored ad unit id and reports failure with code 0.
     */
    fun showRewardedAd(activity: Activity, completion: AdCompletion, callback: AdCallback) {
        if (!completion.isReady) {
            callback.onNextAction()
            return
        }
        if (completion.rewardedAd != null) {
            completion.rewardedAd.adUnitId
        } else if (completion.maxRewardedAd != null) {
            completion.maxRewardedAd.adUnitId
        }
        val registry = AdsRegistry.getInstance()
        val rewardedAd = completion.rewardedAd
        val task = TaskCallback(callback, 13, completion, activity)

        if (BillingManager.getInstance().hasPending) {
            task.onSuccess(null)

        } else if (rewardedAd == null) {
            registry.requestConsent(activity, registry.adUnitId)
            task.onFailure(0)

        } else {
            // The full-screen callback is attached before show so that show and dismissal events
            // reach the task; the adapter passed to show receives the reward.
            rewardedAd.setFullScreenContentCallback(AdFullScreenCallback(registry, task, activity, rewardedAd))
            rewardedAd.show(activity, AdCallbackAdapter(task, 4))
        }

    }

    /**
     * Starts a load and returns nothing; the outcome reaches callback through an
     * InterstitialCallback wrapping a fresh LoadedAd, built with 0 as its last argument where
     * loadRewardedAd uses 2.
     */
    fun loadAd(context: Context, adUnitId: String, adRequestParam: AdRequestParam?, callback: AdCallback) {
        val loadedAd = LoadedAd()
        AdsLogger.debug("Ad with id ($adUnitId) starting load ad ...")

        AdsRegistry.getInstance()
        AdsRegistry.loadAd(context, adUnitId, adRequestParam, InterstitialCallback(loadedAd, callback, adUnitId, 0))

    }

    /**
     * Returns the AdCompletion immediately; it is wrapped in the InterstitialCallback that the
     * RewardedAd load callback receives, so callers must wait for callback before passing it to
     * showRewardedAd.
     */
    fun loadRewardedAd(activity: Activity, adUnitId: String, callback: AdCallback): AdCompletion {
        val completion = AdCompletion()
        AdsLogger.info("Ad with id ($adUnitId) starting load ad ...")

        val registry = AdsRegistry.getInstance()
        val interstitialCallback = InterstitialCallback(
            completion,
            callback,
            adUnitId,
            2
        )

        // Ad unit ids listed in the list_id_test string array are logged as test units; the load
        // still goes ahead.
        if (activity.resources.getStringArray(R.array.list_id_test).toList().contains(adUnitId)) {
            AdsRegistry.logTestAdUnit(activity, 4, adUnitId)
        }

        // A pending purchase stops the flow before any request is made; it is checked both before
        // and after the id is stored for the consent request in showRewardedAd.
        if (BillingManager.getInstance().hasPending) return completion
        registry.adUnitId = adUnitId
        if (BillingManager.getInstance().hasPending) return completion
        com.facebook.appevents.j.u(activity, adUnitId, AdFormat.REWARDED)

        // AdRequestHelper adds the parameters for this ad unit before the AdMob request is built.
        val builder = AdRequest.Builder()
        AdRequestHelper.applyParams(builder, null, adUnitId)
        RewardedAd.load(
            activity, adUnitId, builder.build(),
            RewardedActivityLoadCallback(registry, interstitialCallback, activity, adUnitId)
        )

        return completion
    }

    /**
     * Runs once per instance. config and application2 must already be set because both are
     * dereferenced with !!; a failure here still leaves initStarted true.
     */
    fun initSdks() {
        if (initStarted.getAndSet(true)) {
            return
        }

        val registry = AdsRegistry.getInstance()
        val application = application2
        val testDeviceList = config!!.testDeviceIds

        // From Android 9, WebView refuses to share one data directory across processes, so any
        // process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            val packageName: String = application!!.packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Consent flags for the mediated networks are set before any SDK work starts on the
        // executor.
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application, 1)
        C0_2.setGDPRStatus(true, "v1.0.0")
        AppLovinPrivacySettings.setHasUserConsent(true, application)

        // A single-thread executor runs the CallbackRunnable off the calling thread, and the
        // runnable receives the executor as well.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(CallbackRunnable(testDeviceList, 11, application!!, executor))
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build()
        )
        registry.mApplication = application

        val adsConfig = config!!
        // The app-open state object is set up only when ads are enabled and the app id has the
        // AdMob prefix. It is registered both for per-activity callbacks and for process
        // foreground and background events, and it keeps the app id as its ad unit id.
        if (adsConfig.isEnabled && adsConfig.appId.startsWith("ca-app-pub")) {
            val appOpenManager: AdsState = AdsState.getInstance()
            val adsApplication = adsConfig.application
            val appId = adsConfig.appId
            appOpenManager.enabled = true
            AdsState.showing = false
            appOpenManager.loading = false
            appOpenManager.application = adsApplication
            adsApplication.registerActivityLifecycleCallbacks(appOpenManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
            appOpenManager.blocked = false
            appOpenManager.adUnitId = appId
        }
    }

    /**
     * Writes library, target SDK, Adjust and Facebook settings to the tester log; application2 and
     * config must be non-null, and the parameter shadows the property. Adjust lines appear only
     * when adjustConfig is set. A failed manifest lookup is caught, and the Facebook lines are
     * then skipped.
     */
    fun logConfig(config: AdsConfig?) {
        AdsLogger.log("FOR_TESTER_CONFIG", "Version Lib Ads: 8.0.3")
        AdsLogger.log(
            "FOR_TESTER_CONFIG",
            "Target SDK: ${application2!!.applicationInfo.targetSdkVersion}"
        )
        config!!.adjustConfig?.let { adjust ->
            val environment = if (config.isSandbox) "sandbox" else "production"
            AdsLogger.log(
                "FOR_TESTER_CONFIG", "Adjust config environment: $environment"
            )
            AdsLogger.log("FOR_TESTER_CONFIG", "Adjust config token: ${adjust.token}")
            AdsLogger.log(
                "FOR_TESTER_CONFIG", "Adjust config event name purchase: ${adjust.purchaseEventName}"
            )
            AdsLogger.log(
                "FOR_TESTER_CONFIG", "Adjust config event ad impression: ${adjust.adImpressionEventName}"
            )
        }
        try {
            val applicationInfo =
                application2!!.packageManager.getApplicationInfo(application2!!.packageName, PackageManager.GET_META_DATA)
            // Either key may be missing from the manifest meta-data, and its log line is then
            // skipped.
            val fbAppId = applicationInfo.metaData?.get("com.facebook.sdk.ApplicationId")
            val fbClientToken = applicationInfo.metaData?.get("com.facebook.sdk.ClientToken")
            fbAppId?.let {
                AdsLogger.log(
                    "FOR_TESTER_CONFIG", "Facebook App ID: $it"
                )
            }

            fbClientToken?.let { AdsLogger.log("FOR_TESTER_CONFIG", "Facebook Client Token: $it") }

        } catch (e: Exception) {
            e.message
        }

    }
}
