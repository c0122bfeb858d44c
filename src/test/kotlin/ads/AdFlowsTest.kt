/*
 * Drives the app's ad flows under Robolectric on one activity and checks what reaches the screen
 * and the callers. Each test makes chosen units fail by adding their ids to
 * MobileAds.failingAdUnitIds, starts a load or a show, and runs the main looper before asserting,
 * because the results arrive as posted callbacks. The tests check three things: loads fall back
 * from the high-floor or priority unit to the other unit, shows report their events in a fixed
 * order, and ad slots stop listening to preloads when their screen is destroyed.
 */
package ads

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ads.nativeload.AdLoadCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.ad.BannerHelper
import com.galsavel.chatai.ad.PreloadManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.RewardAdsManage
import androidx.lifecycle.lifecycleScope
import app.factory.HighFloorAdLoader
import ad.preload.PreloadManager2
import app.ads2.AppOpenAdLoadCoroutine
import app.ads2.ShowAdCoroutine
import ads.result.AdResult
import ads.nativeload.LoadedNativeResult
import ads.nativeload.NativeResult
import com.ads.control.ads.AdUnit
import kotlinx.coroutines.launch
import java.time.Duration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdFlowsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The failing set outlives a single test, so it is cleared after each one; otherwise a unit
     * failed here would also fail in the next test.
     */
    @After
    fun reset() = MobileAds.failingAdUnitIds.clear()

    /**
     * Runs every task queued on the main looper now. Tests whose steps are timed use idleFor
     * instead, so that tasks posted with a delay also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun failedPriorityRewardLoadTakesTheDefaultUnitAndTheShownRewardRunsTheAction() {
        MobileAds.failingAdUnitIds += "reward-priority"
        RewardAdsManage.loadReward(activity, "reward-priority", "reward-default")
        idle()
        // Both ids are passed because the pair of units is how the ad is looked up. The load
        // succeeds through "reward-default" even though the priority unit failed.
        assertTrue(RewardAdsManage.isRewardAdNormal("reward-priority", "reward-default"))

        val events = mutableListOf<String>()
        // Each lambda returns a string, as the callback's type needs. A shown reward must run the
        // action and never the failure callback.
        RewardAdsManage.showReward(activity, "reward-priority", "reward-default", false,
            { events += "action"; "" }, { events += "failed"; "" })
        idle()
        assertEquals(listOf("action"), events)
        assertTrue(RewardAdsManage.isRewardAdPrioritySource("reward-priority", "reward-default"))
    }

    @Test
    fun shownRewardedAdEarnsItsRewardBeforeTheCallerGoesOn() {
        val events = mutableListOf<String>()
        val callback = object : AdCallback() {
            override fun onUserEarnedReward(rewardItem: RewardItem?) { events += "reward ${rewardItem?.amount}" }
            override fun onNextAction() { events += "next" }
        }
        // The handle returned by the load is what the show takes. Once the ad has shown, the
        // handle is no longer ready (checked below).
        val completion = AdsManager.getInstance().loadRewardedAd(activity, "reward-unit", callback)
        idle()
        AdsManager.getInstance().showRewardedAd(activity, completion, callback)
        idle()
        // The reward (amount 1) must come before onNextAction, so the caller only goes on once the
        // reward is granted.
        assertEquals(listOf("reward 1", "next"), events)
        assertFalse(completion.isReady)
    }

    @Test
    fun failedHighFloorInterstitialLoadTakesTheNormalUnitAndTheFlowGoesOnAfterDismissal() {
        val adType = InterstitialAdRepository.AdType.BACK_HOME
        // Only the high-floor unit of BACK_HOME fails, so the ad in the repository must come from
        // the type's normal unit.
        MobileAds.failingAdUnitIds += adType.highFloorAdUnitId
        InterstitialAdLoader().loadAdInterBack(activity, activity.lifecycleScope)
        idle()
        assertEquals(adType.adUnitId, InterstitialAdRepository.getInstance().getAd(adType)?.adUnitId)

        val events = mutableListOf<String>()
        InterstitialAdShower().showAd(activity, adType, { events += "dismissed" }, { events += "failed" },
            { events += "shown" })
        // Two seconds of looper time let the delayed show and its dismissal both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("shown", "dismissed"), events)
        // The first show used up the ad, so a second show without a new load calls only the
        // failure callback.
        InterstitialAdShower().showAd(activity, adType, { events += "dismissed" }, { events += "failed" })
        assertEquals(listOf("shown", "dismissed", "failed"), events)
    }

    @Test
    fun nativeAdOfAScreenSlotIsBoundIntoItsContainer() {
        val container = FrameLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        val controller = NativeHelper.initNativeAds(activity, activity, "native-high", "native-unit", false)
        // The container takes the ad view and the shimmer is the placeholder. Once the ad loads,
        // the shimmer is hidden and the container is shown.
        controller.bindNativeContentView(container)
        controller.bindShimmerLayout(shimmer)
        controller.requestAds(AdLoadCallback.DEFAULT)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val adView = container.getChildAt(0) as NativeAdView
        // The ad view must be the container's only child, and its ad must come from "native-unit".
        assertEquals(1, container.childCount)
        assertEquals("native-unit", adView.nativeAd.adUnitId)
        assertEquals("Ad", (adView.headlineView as TextView).text.toString())
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.GONE, shimmer.visibility)
    }

    @Test
    fun destroyedScreensAdSlotsLeaveThePreloadsTheyListenTo() {
        // A second activity whose lifecycle the test controls, so it can be destroyed while the
        // main activity keeps the preloads alive.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val preloads = PreloadManager2.getManager()
        preloads.preload("native-preload", activity, NativeHelper.getNativeConfig("native-high", "native-unit", false, 0))
        val controller = NativeHelper.initNativeAds(screen.get(), screen.get(), "native-high", "native-unit", false)
        controller.setPreloadKey("native-preload")
        // This is the preloader's live list of callbacks. Setting the preload key above added the
        // controller's callback to it, which is why the size is 1 below.
        val listeners = preloads.getPreloader("native-preload")!!.callbacks.callbacks
        // A banner hooked into its preloaded slot, as the home and chat screens do.
        PreloadManager.preloadBannerByKey(activity, "banner-high", "banner-all", false, "banner-preload")
        val banner = BannerHelper.initBannerAds(screen.get(), screen.get(), "banner-high", "banner-all", false)
        banner.adUnitId = "banner-preload"
        val bannerSlot = banner.adCacheManager.getEntry("banner-preload")!!.loader
        bannerSlot.addCallback(banner.adFlow)
        assertEquals(1, listeners.size)
        // Destroying the screen must remove the native slot from the preloader and the banner's
        // flow from its preloaded slot.
        screen.destroy()
        idle()
        assertTrue(listeners.isEmpty())
        assertTrue(bannerSlot.callbacks.isEmpty())
    }

    @Test
    fun failedHighFloorNativeLoadFallsBackToTheAllPriceUnit() {
        MobileAds.failingAdUnitIds += "native-high-floor"
        var result: NativeResult? = null
        activity.lifecycleScope.launch {
            // The coroutine runs when the looper is idled. If the load failed, the cast below
            // would throw.
            result = HighFloorAdLoader(AdUnit.OnlyId("native-high-floor"), AdUnit.OnlyId("native-all-price"), 0)
                .loadAd(activity)
        }
        idle()
        val loaded = result as LoadedNativeResult
        assertEquals("native-all-price", loaded.nativeAd.adUnitId)
        assertEquals("Ad", loaded.nativeAd.nativeAd.headline)
    }

    @Test
    fun loadedAppOpenAdShowsAndTheFlowGoesOnAfterDismissal() {
        val events = mutableListOf<String>()
        activity.lifecycleScope.launch {
            val result = AppOpenAdLoadCoroutine(activity, AdUnit.OnlyId("app-open")) as AdResult
            ShowAdCoroutine(activity, result, { events += "click" }, { events += "impression" },
                { events += "next" }, { events += "close" })
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The impression comes first, and close comes before next, so the flow goes on only after
        // the ad is gone.
        assertEquals(listOf("impression", "close", "next"), events)

        // A failed load shows no ad: the loading dialog closes and the flow goes on.
        MobileAds.failingAdUnitIds += "app-open-failing"
        events.clear()
        activity.lifecycleScope.launch {
            val result = AppOpenAdLoadCoroutine(activity, AdUnit.OnlyId("app-open-failing")) as AdResult
            ShowAdCoroutine(activity, result, {}, {}, { events += "next" }, { events += "close" })
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("close", "next"), events)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun bannerRequestFillsItsContainerFromTheAllPriceUnitWhenTheHighFloorUnitFails() {
        MobileAds.failingAdUnitIds += "banner-high"
        // The container starts hidden, so the check at the end proves the loaded banner made it
        // visible.
        val container = FrameLayout(activity).apply { visibility = View.GONE }
        val controller = BannerHelper.initBannerAds(activity, activity, "banner-high", "banner-all", true)
        controller.attachNativeView(container)
        controller.requestAd(RequestReasonRetry)
        idle()

        // The AdView placed in the container is its only child and was loaded from the all-price
        // unit.
        val adView = container.getChildAt(0) as AdView
        assertEquals(1, container.childCount)
        assertEquals("banner-all", adView.adUnitId)
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, container.visibility)
    }
}
