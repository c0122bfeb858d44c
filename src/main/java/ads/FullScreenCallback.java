/*
 * Relays full-screen ad events from the AdContentCallback hooks to a ForwardingAdCallback. Clicks
 * and impressions pass straight through. Load failures and show failures are first wrapped in an
 * AdErrorWrapper, so the listener gets one error type for both.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import ads.model.AdErrorWrapper;
import callbacks.AdContentCallback;
import app.ads.dispatch.ForwardingAdCallback;

public final class FullScreenCallback extends AdContentCallback {

    public final ForwardingAdCallback listener;
    public final int adType;
    public final String adUnitId;

    public FullScreenCallback(ForwardingAdCallback adCallback, int i, String str) {
        super(1);
        this.listener = adCallback;
        this.adType = i;
        this.adUnitId = str;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // LoadAdError and AdError each go through their own AdErrorWrapper constructor, so
        // listeners handle failures to load and failures to show the same way.
        AdErrorWrapper adError = new AdErrorWrapper(loadAdError);
        this.listener.onAdFailedToLoad(adError);
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        AdErrorWrapper errorWrapper = new AdErrorWrapper(adError);
        this.listener.onAdFailedToShow(errorWrapper);
    }

    @Override
    public final void onAdImpression() {
        this.listener.onAdImpression();
    }
}
