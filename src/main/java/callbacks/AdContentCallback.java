package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Receives an ad network's load and show events for one request; each event does nothing until a
 * subclass overrides it.
 */
public class AdContentCallback {
    /** 1 for a full-screen (interstitial) request. */
    public final int kind;

    public AdContentCallback(int kind) {
        this.kind = kind;
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {}

    public void onAdFailedToShow(AdError adError) {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdImpression() {}

    public void onInterstitialShow() {}

    public void onNextAction() {}

    /** The shown ad is done: load the next one. */
    public void reload() {}
}
