/*
 * Bridges ad load events back to callers, with kind choosing the behaviour: kind 0 resumes a
 * suspended coroutine with the loaded ad, or with null on failure, while kind 1 stores a preloaded
 * native ad on an AdConfig2 and unregisters itself from the Preloader.
 */
package app.ads2

import ad.preload.Preloader
import app.interstitial.InterstitialNativeAd
import ads.AdCallback
import ads.LifecycleHelper
import ads.manager.AdConfig2
import ads.mediation.AdCallbackAdapter
import ads.model.AdErrorWrapper
import ads.model.LoadedAd
import com.ads.control.ads.AdUnit
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation

/**
 * adUnit and continuation are untyped and cast per kind: kind 0 needs an AdUnit and a
 * CancellableContinuation, while the other branches that cast need a Preloader and an
 * AdCallbackAdapter, or a ClassCastException is thrown.
 */
class AdLoadCallback(val kind: Int, val adUnit: Any?, val continuation: Any?) : AdCallback() {
    override fun onInterstitialLoad(ad: LoadedAd) {
        when (kind) {
            0 -> {
                super.onInterstitialLoad(ad)
                Objects.toString(adUnit as AdUnit?)
                LifecycleHelper.resumeIfActive(
                    continuation as CancellableContinuation<Any?>,
                    ad,
                )
            }

            else -> super.onInterstitialLoad(ad)
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            1 -> {
                super.onAdLoaded()
                val ad = (adUnit as Preloader).getAd()
                // A null ad leaves the config unchanged, but the callback is still removed from
                // the Preloader below.
                if (ad != null) {
                    ((continuation as AdCallbackAdapter).target as AdConfig2).interstitialNativeAd =
                        InterstitialNativeAd("NativeInterstitialResume", ad)
                }
                (adUnit as Preloader).callbacks.removeCallback(this)
            }

            else -> super.onAdLoaded()
        }
    }

    override fun onAdFailedToLoad(error: AdErrorWrapper) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(error)
                Objects.toString(adUnit as AdUnit?)
                LifecycleHelper.resumeIfActive(
                    continuation as CancellableContinuation<Any?>,
                    null,
                )
            }

            else -> {
                super.onAdFailedToLoad(error)
                (continuation as AdCallbackAdapter).clearCallback()
                (adUnit as Preloader).callbacks.removeCallback(this)
            }
        }
    }
}
