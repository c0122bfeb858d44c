package ads.manager

import android.content.Context
import app.interstitial.InterstitialNativeAd
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds the ads preloaded to show when the app resumes: the full-screen native ad and the app-open
 * slots (primary, backup, alternate) that AppOpenLoadTracker and AppOpenLoadCallback2 fill.
 */
class AdConfig2 {
    var interstitialNativeAd: InterstitialNativeAd? = null

    /** The context the app-open loads report their events with. */
    lateinit var appContext: Context
    var adUnit: String? = null
    var loading = false
    var primaryAd: AppOpenAd? = null
    var primaryLoadTime = 0L
    var backupAd: AppOpenAd? = null
    var backupLoadTime = 0L
    var alternateAd: AppOpenAd? = null
    var alternateLoadTime = 0L
}
