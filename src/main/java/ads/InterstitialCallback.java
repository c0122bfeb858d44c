/*
 * Routes interstitial ad events to a callback according to a mode that is fixed at construction.
 * Mode 0 stores a freshly loaded InterstitialAd in the LoadedAd holder, reports success, and logs
 * it. Modes 0 and 2 wrap and log load errors, and mode 0 also forwards show failures. Mode 1 is
 * built from a FullAdListener and forwards click, impression, show, close, next-action and
 * show-failure events. After a close or a failed show it sets the holder's ad to null. Any event
 * that the current mode does not handle is dropped without effect.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.model.AdErrorWrapper;
import ads.model.AdWrapper;
import ads.model.LoadedAd;
import callbacks.AdContentCallback;
import logging.AdsLogger;
import firstopen.splash.FullAdListener;

public final class InterstitialCallback extends AdContentCallback {
    // Selects the handled callbacks: 0 and 2 for loading, 1 for showing.
    public final int mode;
    public final AdCallback callback;
    /**
     * Only mode 0, when an ad loads, and mode 1, on close or failed show, read this field. Both
     * cast it to LoadedAd, so in those modes it must be a LoadedAd.
     */
    public final AdWrapper holder;
    /**
     * Holds the ad unit id String from the four-argument constructor, which the load-mode logging
     * casts back to String. With the FullAdListener constructor it holds a Context instead, and
     * mode 1 never reads it.
     */
    public final Object adId;

    /**
     * The mode is chosen by the caller. If it is 1, callback must be a FullAdListener and the
     * holder a LoadedAd, because the show-time paths cast both.
     */
    public InterstitialCallback(AdWrapper adWrapper, AdCallback adCallback, String str, int mode) {
        super(1);
        this.mode = mode;
        this.holder = adWrapper;
        this.callback = adCallback;
        this.adId = str;
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        switch (this.mode) {
            case 0: {
                AdErrorWrapper adErrorWrapper = new AdErrorWrapper(adError);
                this.callback.onAdFailedToShow(adErrorWrapper);
                return;
            }
            case 1: {
                // The listener is told about the failure first, and only then is the holder's ad
                // set to null. onAdClosed uses the same order.
                AdErrorWrapper adErrorWrapper = new AdErrorWrapper(adError);
                ((FullAdListener) this.callback).onAdFailedToShow(adErrorWrapper);
                ((LoadedAd) this.holder).setAd(null);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onAdClicked() {
        switch (this.mode) {
            case 1:
                ((FullAdListener) this.callback).onAdClicked();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdClosed() {
        switch (this.mode) {
            case 1:
                ((FullAdListener) this.callback).onAdClosed();
                ((LoadedAd) this.holder).setAd(null);
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.mode) {
            case 1:
                ((FullAdListener) this.callback).onAdImpression();
                return;
            default:
                return;
        }
    }

    @Override
    public void onInterstitialShow() {
        switch (this.mode) {
            case 1:
                ((FullAdListener) this.callback).onInterstitialShow();
                return;
            default:
                return;
        }
    }

    @Override
    public void onNextAction() {
        switch (this.mode) {
            case 1:
                ((FullAdListener) this.callback).onNextAction();
                return;
            default:
                return;
        }
    }

    /**
     * Builds a mode-1 instance for showing an ad. The listener receives the show-time events, and
     * loadedAd is the holder whose ad is set to null on close or on show failure.
     */
    public InterstitialCallback(FullAdListener fullAdListener, Context context, LoadedAd loadedAd) {
        super(1);
        this.mode = 1;
        this.callback = fullAdListener;
        this.adId = context;
        this.holder = loadedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0: {
                AdErrorWrapper adErrorWrapper = new AdErrorWrapper(loadAdError);
                this.callback.onAdFailedToLoad(adErrorWrapper);
                StringBuilder message = new StringBuilder("Ad with id(");
                message.append((String) this.adId);
                message.append(") has load error with result: ");
                // The null check guards only the log text, because the wrapper has already been
                // given loadAdError as it is. For example, id abc with a null error logs "Ad with
                // id(abc) has load error with result: Unknown error".
                message.append(loadAdError != null ? loadAdError.getMessage() : "Unknown error");
                AdsLogger.log(message.toString());
                return;
            }
            // Mode 2 reports the failure exactly as mode 0 does, but logs it through logError with
            // slightly different wording.
            case 2: {
                AdErrorWrapper adErrorWrapper = new AdErrorWrapper(loadAdError);
                this.callback.onAdFailedToLoad(adErrorWrapper);
                StringBuilder message = new StringBuilder("Ad with id (");
                message.append((String) this.adId);
                message.append(") load ad fail: ");
                message.append(loadAdError != null ? loadAdError.getMessage() : "Unknown error");
                AdsLogger.logError(message.toString());
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        switch (this.mode) {
            case 0: {
                LoadedAd loadedAd = (LoadedAd) this.holder;
                // The ad is stored before the callback fires, so onInterstitialLoad receives a
                // holder that already carries the new ad.
                loadedAd.setAd(interstitialAd);
                this.callback.onInterstitialLoad(loadedAd);
                AdsLogger.log("Ad with id(" + ((String) this.adId) + ") has loaded successfully");
                return;
            }
            default:
                return;
        }
    }
}
