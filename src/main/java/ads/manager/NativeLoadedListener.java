/*
 * Handles a loaded native ad. It wraps the ad with the ad type and unit id taken from the
 * FullScreenCallback and hands the wrapper to that callback's listener. It then attaches a
 * paid-event listener and passes the load to j.t under this listener's own unit id.
 */
package ads.manager;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.FullScreenCallback;
import events.PaidEventListener;
import ads.format.AdFormat;
import ads.model.NativeAdWrapper;

public final class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final FullScreenCallback listener;
    public final Context context;
    public final String adUnitId;

    public NativeLoadedListener(FullScreenCallback callback, Context context, String adUnitId) {
        this.listener = callback;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FullScreenCallback callback = this.listener;
        NativeAdWrapper res = new NativeAdWrapper();
        res.adType = callback.adType;
        res.nativeAd = nativeAd;
        // The wrapper's unit id comes from the callback, while the paid-event and j.t calls below
        // use this listener's adUnitId.
        res.adUnitId = callback.adUnitId;
        res.formatCode = 3;
        // The wrapper is delivered before the paid-event listener is attached.
        callback.listener.onNativeAdLoaded(res);

        nativeAd.setOnPaidEventListener(new PaidEventListener(this.context, 15, this.adUnitId, nativeAd));
        AdFormat adFormat = AdFormat.NATIVE;
        com.facebook.appevents.j.t(this.context, this.adUnitId, adFormat, nativeAd.getResponseInfo());
    }
}
