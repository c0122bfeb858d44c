/*
 * Empty event hooks for ad loading and showing. A listener subclasses this and overrides only the
 * events it needs. No method returns a value or keeps state, so overriding one event leaves the
 * others as no-ops.
 */
package ads;

import ads.model.AdErrorWrapper;
import ads.model.LoadedAd;
import ads.model.NativeAdWrapper;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Callback of every ad flow; each event does nothing until a subclass overrides it.
 */
public class AdCallback {
    public void onNextAction() {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onAdImpression() {}

    public void onAdLeftApplication() {}

    public void onNoInternet() {}

    /**
     * Overriding this no-argument overload does not override the one taking an AdConfigHolder
     * below, and the reverse holds too.
     */
    public void onAdLoaded() {}

    /** A banner has loaded. */
    public void onAdLoaded(AdConfigHolder ad) {}

    public void onAdFailedToLoad(AdErrorWrapper error) {}

    public void onAdFailedToShow(AdErrorWrapper error) {}

    /**
     * Separate from onAdFailedToLoad: a subclass watching both must override each.
     */
    public void onAdPriorityFailedToLoad(AdErrorWrapper error) {}

    public void onAdPriorityFailedToShow(AdErrorWrapper error) {}

    public void onAdPriorityMediumFailedToLoad(AdErrorWrapper error) {}

    public void onAdPriorityMediumFailedToShow(AdErrorWrapper error) {}

    public void onAdSplashReady() {}

    public void onAdSplashPriorityReady() {}

    public void onAdSplashPriorityMediumReady() {}

    public void onNormalInterSplashLoaded() {}

    public void onAppOpenAdHighLoad(AppOpenAd ad) {}

    public void onAppOpenAdMediumLoad(AppOpenAd ad) {}

    /**
     * The LoadedAd's isReady is true only while it holds an interstitial, because setAd sets
     * status 3 only for a non-null ad.
     */
    public void onInterstitialLoad(LoadedAd ad) {}

    public void onInterPriorityLoaded(LoadedAd ad) {}

    public void onInterPriorityMediumLoaded(LoadedAd ad) {}

    public void onInterstitialShow() {}

    /**
     * The wrapper carries the unit id, priority and layout codes along with the native ad.
     */
    public void onNativeAdLoaded(NativeAdWrapper nativeAd) {}

    public void onUserEarnedReward(RewardItem rewardItem) {}
}
