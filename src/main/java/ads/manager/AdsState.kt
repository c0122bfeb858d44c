/*
 * Loads an app-open ad and shows it over the last started or resumed activity when the observed
 * lifecycle reaches onStart. The activity callbacks keep that activity current. loadAd picks a
 * unit id and fills appOpenAd. showAdIfAvailable either shows a fresh ad or starts a load when
 * none is usable. When a show ends or fails, finishShow drops the ad and loads the next one.
 */
package ads.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad: loaded once enabled, shown when the app comes back to the foreground unless
 * another full-screen ad is showing, ads are blocked or switched off (subscribers).
 */
class AdsState : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Off by default, so showAdIfAvailable does nothing until this is set.
     */
    var enabled = false
    var loading = false
    var blocked = false
    var application: Application? = null
    var adUnitId: String? = null
    var callback: Any? = null
    var activity: Activity? = null
    var appOpenAd: AppOpenAd? = null
    var loadTime = 0L
    var isAdShowing = false
    var isAdVisible = false
    var isFullScreenClosed = false
    var showAds = true

    /** The first-open splash's resume setup: a high-floor unit tried before the normal one. */
    var isPriorityEnabled = false
    var isSecondaryEnabled = false
    var appResumeAdPriorityId: String? = null
    var appResumeAdNormalId: String? = null
    var appResumeAdPriority: AppOpenAd? = null
    var splashAd: AppOpenAd? = null
    var splashAdPriority: AppOpenAd? = null
    var splashAdId = ""

    /**
     * An ad loaded MAX_AGE_MILLIS ago or earlier counts as expired even while appOpenAd still
     * holds it.
     */
    fun isAdAvailable(): Boolean = appOpenAd != null && System.currentTimeMillis() - loadTime < MAX_AGE_MILLIS

    fun loadAd() {
        // Chooses the priority id when isPriorityEnabled, else the normal resume id when
        // isSecondaryEnabled, else adUnitId. A flag that is set with a null id falls through to
        // the next choice. If all three are null, nothing loads.
        val id = appResumeAdPriorityId.takeIf { isPriorityEnabled } ?: appResumeAdNormalId.takeIf { isSecondaryEnabled } ?: adUnitId ?: return
        val context = application ?: return
        // Stops a second request while one is in flight or a fresh ad is held. Either load
        // callback clears loading.
        if (loading || isAdAvailable()) return
        loading = true
        AppOpenAd.load(context, id, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // The age is timed from when the ad arrives, not from when it was requested.
                loadTime = System.currentTimeMillis()
                loading = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                loading = false
            }
        })
    }

    fun showAdIfAvailable(activity: Activity) {
        // Any of these conditions skips the show and starts no load. A missing or expired ad
        // starts a load instead, so a later onStart can show it.
        if (!enabled || blocked || !showAds || isAdShowing || isAdVisible || showing) return
        val ad = appOpenAd
        if (ad == null || !isAdAvailable()) {
            loadAd()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Both flags are set only once the ad is on screen. A show that fails first leaves
                // them false.
                isAdShowing = true
                showing = true
            }

            override fun onAdDismissedFullScreenContent() = finishShow()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = finishShow()
        })
        ad.show(activity)
    }

    private fun finishShow() {
        // The ad must be cleared before loadAd runs. Otherwise a still-fresh ad would pass
        // loadAd's isAdAvailable check, and loadAd would return without loading.
        appOpenAd = null
        isAdShowing = false
        showing = false
        loadAd()
    }

    override fun onStart(owner: LifecycleOwner) {
        activity?.let { showAdIfAvailable(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        // Not updated while an ad is showing, so an activity started during the show does not
        // become the next show target.
        if (!isAdShowing) this.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isAdShowing) this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the destroyed activity so onStart cannot show over it. onStart skips until another
        // activity starts or resumes.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * 4 × 3600 × 1000 = 14,400,000 ms, which is four hours.
         */
        private const val MAX_AGE_MILLIS = 4 * 3600 * 1000L

        /** An app-open ad is on screen. */
        @JvmStatic
        var showing = false

        @Volatile
        private var INSTANCE: AdsState? = null

        /**
         * Synchronized, so first calls that race still share one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AdsState = INSTANCE ?: AdsState().also { INSTANCE = it }
    }
}
