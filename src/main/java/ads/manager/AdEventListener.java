/*
 * Relays the banner callbacks of a Google Mobile Ads AdListener to a FullScreenCallback. It keeps
 * the context and ad unit id it was built with, so that click events can be passed on together
 * with them.
 */
package ads.manager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.FullScreenCallback;

/**
 * Forwards banner click, load-failure and impression events to a FullScreenCallback. The
 * AdsRegistry argument is not kept.
 */
public final class AdEventListener extends AdListener {
    public final String adUnitId;
    public final FullScreenCallback listener;
    public final Context context;

    public AdEventListener(AdsRegistry ad, FullScreenCallback callback, Context context,
                         String adUnitId) {
        this.listener = callback;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked() {
        // The superclass hook runs first, then the callback is told, and the click is passed to
        // j.i with the stored context and unit id.
        super.onAdClicked();
        this.listener.onAdClicked();
        com.facebook.appevents.j.i(this.context, this.adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        // The SDK error object is handed on unchanged, so the callback sees the same code and
        // message.
        this.listener.onAdFailedToLoad(loadAdError);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        this.listener.onAdImpression();
    }
}
