/*
 * Relays each AdCallback event it overrides in a fixed order: the base class first, then the
 * optional delegate, then every callback registered on the tracker dispatcher. Events with an
 * error, ad or reward are wrapped in a small notifier object whose integer code selects the
 * matching recipient method, so a wrong code sends the event to a different method. The
 * holdLoadFailures flag only stops onAdFailedToLoad from reaching the registered callbacks.
 */
package app.ads.dispatch

import ads.AdCallback
import ads.AdConfigHolder
import ads.nativead.CallbackDispatcher
import com.google.android.gms.ads.appopen.AppOpenAd
import events.AdEvent
import ads.model.AdErrorWrapper
import ads.model.LoadedAd
import ads.model.NativeAdWrapper as NativeAdItem
import com.google.android.gms.ads.rewarded.RewardItem as RewardItem2

/**
 * delegate is null when built by AdCallbackDispatcher.createForwarder, so then only the base class
 * and the tracker's callbacks receive events.
 */
class ForwardingAdCallback(
    val delegate: AdCallback?,
    val tracker: AdCallbackDispatcher,
    val holdLoadFailures: Boolean
) : AdCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        delegate?.onAdClicked()
        // Events without a payload use CallbackDispatcher with a code, and each method in this
        // class passes a different one.
        tracker.dispatch(CallbackDispatcher(25))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        delegate?.onAdClosed()
        tracker.dispatch(CallbackDispatcher(20))
    }

    override fun onAdFailedToLoad(error: AdErrorWrapper?) {
        super.onAdFailedToLoad(error)
        // The delegate still sees load failures when holdLoadFailures is set.
        delegate?.onAdFailedToLoad(error)
        // Load failures are only passed to the registered callbacks when the flag is off.
        if (!holdLoadFailures) {
            tracker.dispatch(AdFailureNotifier(error, 0))
        }
    }

    override fun onAdFailedToShow(error: AdErrorWrapper?) {
        super.onAdFailedToShow(error)
        delegate?.onAdFailedToShow(error)
        // This failure is dispatched whatever holdLoadFailures holds; code 2 calls
        // onAdFailedToShow.
        tracker.dispatch(AdFailureNotifier(error, 2))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        delegate?.onAdImpression()
        tracker.dispatch(CallbackDispatcher(23))
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        delegate?.onAdLeftApplication()
        tracker.dispatch(CallbackDispatcher(22))
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        delegate?.onAdLoaded()
        tracker.dispatch(CallbackDispatcher(24))
    }

    override fun onAdLoaded(ad: AdConfigHolder?) {
        super.onAdLoaded(ad)
        delegate?.onAdLoaded(ad)
        // A lambda is dispatched here rather than a notifier object, calling the same onAdLoaded
        // overload on each registered callback.
        tracker.dispatch { it.onAdLoaded(ad) }
    }

    override fun onAdPriorityFailedToLoad(error: AdErrorWrapper?) {
        super.onAdPriorityFailedToLoad(error)
        delegate?.onAdPriorityFailedToLoad(error)
        // Code 3 maps to onAdPriorityFailedToLoad, so the registered callbacks get the same method
        // the delegate got.
        tracker.dispatch(AdFailureNotifier(error, 3))
    }

    override fun onAdPriorityFailedToShow(error: AdErrorWrapper?) {
        super.onAdPriorityFailedToShow(error)
        delegate?.onAdPriorityFailedToShow(error)
        // Code 1 maps to onAdPriorityFailedToShow.
        tracker.dispatch(AdFailureNotifier(error, 1))
    }

    override fun onAdPriorityMediumFailedToLoad(error: AdErrorWrapper?) {
        super.onAdPriorityMediumFailedToLoad(error)
        delegate?.onAdPriorityMediumFailedToLoad(error)
        // Code 5 lies outside 0 to 4 and reaches AdFailureNotifier's fallback,
        // onAdPriorityMediumFailedToLoad.
        tracker.dispatch(AdFailureNotifier(error, 5))
    }

    override fun onAdPriorityMediumFailedToShow(error: AdErrorWrapper?) {
        super.onAdPriorityMediumFailedToShow(error)
        delegate?.onAdPriorityMediumFailedToShow(error)
        // Code 4 maps to onAdPriorityMediumFailedToShow.
        tracker.dispatch(AdFailureNotifier(error, 4))
    }

    override fun onAdSplashPriorityMediumReady() {
        super.onAdSplashPriorityMediumReady()
        delegate?.onAdSplashPriorityMediumReady()
        tracker.dispatch(CallbackDispatcher(19))
    }

    override fun onAdSplashPriorityReady() {
        super.onAdSplashPriorityReady()
        delegate?.onAdSplashPriorityReady()
        tracker.dispatch(CallbackDispatcher(15))
    }

    override fun onAdSplashReady() {
        super.onAdSplashReady()
        delegate?.onAdSplashReady()
        tracker.dispatch(CallbackDispatcher(18))
    }

    override fun onAppOpenAdHighLoad(ad: AppOpenAd?) {
        super.onAppOpenAdHighLoad(ad)
        delegate?.onAppOpenAdHighLoad(ad)
        // Code 0 selects onAppOpenAdHighLoad.
        tracker.dispatch(AppOpenAdNotifier(ad, 0))
    }

    override fun onAppOpenAdMediumLoad(ad: AppOpenAd?) {
        super.onAppOpenAdMediumLoad(ad)
        delegate?.onAppOpenAdMediumLoad(ad)
        // Any non-zero code selects onAppOpenAdMediumLoad.
        tracker.dispatch(AppOpenAdNotifier(ad, 1))
    }

    override fun onInterPriorityLoaded(ad: LoadedAd?) {
        super.onInterPriorityLoaded(ad)
        delegate?.onInterPriorityLoaded(ad)
        // Code 0 selects onInterPriorityLoaded.
        tracker.dispatch(InterstitialNotifier(ad, 0))
    }

    override fun onInterPriorityMediumLoaded(ad: LoadedAd?) {
        super.onInterPriorityMediumLoaded(ad)
        delegate?.onInterPriorityMediumLoaded(ad)
        // Code 1 selects onInterPriorityMediumLoaded.
        tracker.dispatch(InterstitialNotifier(ad, 1))
    }

    override fun onInterstitialLoad(ad: LoadedAd?) {
        super.onInterstitialLoad(ad)
        delegate?.onInterstitialLoad(ad)
        // Code 2 falls to InterstitialNotifier's else branch, onInterstitialLoad.
        tracker.dispatch(InterstitialNotifier(ad, 2))
    }

    override fun onInterstitialShow() {
        super.onInterstitialShow()
        delegate?.onInterstitialShow()
        tracker.dispatch(CallbackDispatcher(17))
    }

    override fun onNativeAdLoaded(nativeAd: NativeAdItem) {
        super.onNativeAdLoaded(nativeAd)
        delegate?.onNativeAdLoaded(nativeAd)
        // The native ad here and the reward item further down both go through AdEvent, told apart
        // by codes 2 and 3.
        tracker.dispatch(AdEvent(nativeAd, 2))
    }

    override fun onNextAction() {
        super.onNextAction()
        delegate?.onNextAction()
        tracker.dispatch(CallbackDispatcher(21))
    }

    override fun onNormalInterSplashLoaded() {
        super.onNormalInterSplashLoaded()
        delegate?.onNormalInterSplashLoaded()
        tracker.dispatch(CallbackDispatcher(16))
    }

    override fun onUserEarnedReward(rewardItem: RewardItem2) {
        super.onUserEarnedReward(rewardItem)
        delegate?.onUserEarnedReward(rewardItem)
        tracker.dispatch(AdEvent(rewardItem, 3))
    }
}
