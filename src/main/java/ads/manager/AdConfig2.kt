package ads.manager

import app.interstitial.InterstitialNativeAd

/**
 * Holds the full-screen native ad preloaded to show when the app resumes.
 */
class AdConfig2 {
    var interstitialNativeAd: InterstitialNativeAd? = null
}
