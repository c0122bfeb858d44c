/*
 * Routes the mobile ads SDK's full-screen content events to one of three flows, picked by the
 * constructor used. The flows are an interstitial shown behind a LoadingDialog, an interstitial
 * owned by AdsRegistry, and a rewarded ad. Each override calls super, branches on mAdType and
 * casts the untyped fields back to what that constructor stored. Showing and dismissal keep the
 * isAdShowing flag on AdsState in step. Dismissal or failure closes any loading dialog and passes
 * control on, and showing a rewarded ad starts loading the next one.
 */
package app.ads2

import ads.format.AdFormat
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.facebook.appevents.j
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.galsavel.chatai.network.TaskDispatchRunnable
import callbacks.AdContentCallback
import ads.AdCallback
import ads.AdsManager
import ads.manager.AdsRegistry
import ads.manager.AdsState
import app.tasks.TaskCallback as TaskAdCallback
import ads.model.AdCompletion
import ads.model.AdErrorWrapper
import ads.manager.AdsState as AppState
import ui.LoadingDialog

/**
 * Full-screen content callback shared by three ad flows, selected by [mAdType].
 */
class AdFullScreenCallback : FullScreenContentCallback {

    /**
     * Selects the flow: 0 is the loading-dialog interstitial, 1 the registry interstitial, and any
     * other value falls to the rewarded branches; only the constructors set it.
     */
    private var mAdType: Int = 0
    /**
     * The four Any? fields change meaning with mAdType: mLoadingDialog holds a LoadingDialog for
     * 0, an AdContentCallback for 1 and a TaskAdCallback for 2, so every cast must match the
     * constructor that ran.
     */
    private var mLoadingDialog: Any? = null
    private var mAdListener: Any? = null
    private var mContext: Any? = null

    constructor(loadingDialog: LoadingDialog, adListener: AdCallback, activity: Activity, adInstance: InterstitialAd, manager: Any?) {
        mAdType = 0 // Interstitial shown behind a loading dialog
        this.mLoadingDialog = loadingDialog
        this.mAdListener = adListener
        this.mContext = activity
        this.mInstance = adInstance
    }

    /**
     * Here the registry goes into mContext and the Context into mAdListener, and the type-1
     * branches read them back that way.
     */
    constructor(registry: AdsRegistry, contentCallback: AdContentCallback, context: Context, adInstance: InterstitialAd) {
        mAdType = 1 // Interstitial managed by AdsRegistry
        this.mContext = registry
        this.mLoadingDialog = contentCallback
        this.mAdListener = context
        this.mInstance = adInstance
    }

    /**
     * Here the registry sits in mInstance and the RewardedAd in mAdListener, while the
     * TaskAdCallback supplies the AdCallback, completion and activity used later.
     */
    constructor(registry: AdsRegistry, callback: TaskAdCallback, activity: Activity, rewardedAdInstance: RewardedAd) {
        mAdType = 2 // Rewarded ad
        this.mInstance = registry
        this.mLoadingDialog = callback
        this.mContext = activity
        this.mAdListener = rewardedAdInstance
    }

    /**
     * Although declared after the constructors, its null initializer runs before each constructor
     * body, so the values assigned there are kept.
     */
    private var mInstance: Any? = null

    override fun onAdClicked() {
        when (mAdType) {
            0 -> {
                super.onAdClicked()
                val listener = mAdListener as AdCallback
                listener.onAdClicked()
                AdsRegistry.getInstance()
                j.i(mContext as Activity, (mInstance as InterstitialAd).adUnitId)
            }
            1 -> {
                super.onAdClicked()
                val callback = mLoadingDialog as AdContentCallback
                callback.onAdClicked()
                j.i(mAdListener as Context, (mInstance as InterstitialAd).adUnitId)
            }
            else -> {
                super.onAdClicked()
                val callback = (mLoadingDialog as TaskAdCallback).callback as AdCallback
                callback.onAdClicked()
                j.i(mContext as Activity, (mAdListener as RewardedAd).adUnitId)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (mAdType) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                val dialog = mLoadingDialog as LoadingDialog
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val callback = mAdListener as AdCallback
                // The dialog is dismissed first, and a failed dismiss is only logged; onNextAction
                // then fires before onAdClosed.
                callback.onNextAction()
                callback.onAdClosed()
                AdsState.getInstance().isAdShowing = false
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                // AppState is an import alias of AdsState, so these lines set the same singleton's
                // flag.
                AppState.getInstance().isAdShowing = false
                AdsState.getInstance().isAdShowing = false
                val contentCallback = mLoadingDialog as AdContentCallback
                val registry = mContext as AdsRegistry
                // A reload is requested only when the registry is not showing; onAdClosed is
                // reported either way.
                if (!registry.isShowing) {
                    contentCallback.reload()
                }
                contentCallback.onAdClosed()
                val dialog = registry.loadingDialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                // The task's AdCompletion is completed before the next action is signalled.
                val callback = mLoadingDialog as TaskAdCallback
                (callback.completion as AdCompletion).complete()
                (callback.callback as AdCallback).onNextAction()
                AppState.getInstance().isAdShowing = false
                AdsState.getInstance().isAdShowing = false
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (mAdType) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(error)
                val dialog = mLoadingDialog as LoadingDialog
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val wrapper = AdErrorWrapper(error)
                val callback = mAdListener as AdCallback
                // The SDK AdError is wrapped for AdCallback; if the listener is an
                // AdEventListener, this launches its AdFlowCoroutine.
                callback.onAdFailedToShow(wrapper)
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(error)
                error.message
                val contentCallback = mLoadingDialog as AdContentCallback
                // The order matches dismissal: report the error, maybe reload, then dismiss the
                // registry's dialog, with no onAdClosed call.
                contentCallback.onAdFailedToShow(error)
                val registry = mContext as AdsRegistry
                if (!registry.isShowing) {
                    contentCallback.reload()
                }
                val dialog = registry.loadingDialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(error)
                val callback = mLoadingDialog as TaskAdCallback
                // Only the numeric error code reaches the task callback; the flag and the
                // completion are left untouched.
                callback.onFailure(error.code)
            }
        }
    }

    override fun onAdImpression() {
        when (mAdType) {
            0 -> {
                super.onAdImpression()
                val callback = mAdListener as AdCallback
                callback.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                val contentCallback = mLoadingDialog as AdContentCallback
                contentCallback.onAdImpression()
                
                val adType = AdFormat.INTERSTITIAL
                val adId = (mInstance as InterstitialAd).adUnitId
                val context = mAdListener as Context
                if (AdsManager.getInstance().isTesterMode) {
                    Toast.makeText(context, "Showing ad unit: $adId for $adType", Toast.LENGTH_SHORT).show()
                    adType.toString()
                }
            }
            else -> {
                super.onAdImpression()
                val unitCallback = mLoadingDialog as TaskAdCallback
                val callback = unitCallback.callback as AdCallback
                callback.onAdImpression()
                
                val completion = unitCallback.completion as AdCompletion
                val activity = unitCallback.activity as Activity
                // Passes the completion and the task's activity to TaskDispatchRunnable on that
                // activity's UI thread.
                activity.runOnUiThread(TaskDispatchRunnable(16, activity, completion))
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mAdType) {
            0 -> {
                super.onAdShowedFullScreenContent()
                AdsState.getInstance().isAdShowing = true
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                val context = mAdListener as Context
                val prefs = context.getSharedPreferences("elrino_ad_pref", 0)
                // Stores the show time in milliseconds in private-mode shared preferences.
                prefs.edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply()
                AppState.getInstance().isAdShowing = true
                AdsState.getInstance().isAdShowing = true
            }
            else -> {
                super.onAdShowedFullScreenContent()
                AppState.getInstance().isAdShowing = true
                AdsState.getInstance().isAdShowing = true
                
                val registry = mInstance as AdsRegistry
                val adUnitId = registry.adUnitId
                // Loading the next rewarded ad starts as soon as this one shows, using the
                // registry's current adUnitId and the stored activity.
                registry.loadRewardedAd(mContext as Activity, adUnitId)
            }
        }
    }
}
