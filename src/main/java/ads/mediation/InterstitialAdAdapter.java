package ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * Presents a Pangle interstitial to Google mediation: AdCallbackAdapter's kind 0 reports the ad's
 * events to the callback Google returned for it.
 */
public final class InterstitialAdAdapter {
    public MediationInterstitialAdCallback interstitialCallback;
}
