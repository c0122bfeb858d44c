package ads.model;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial, empty again once it is shown or fails to show.
 */
public class LoadedAd extends AdWrapper {
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setAd(InterstitialAd ad) {
        interstitialAd = ad;
        status = ad != null ? 3 : 0;
    }

    public String getAdUnitId() {
        return interstitialAd != null ? interstitialAd.getAdUnitId() : null;
    }
}
