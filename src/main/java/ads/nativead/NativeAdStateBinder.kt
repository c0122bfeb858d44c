package ads.nativead

import N5.T0_2
import ads.AdsManager
import ads.manager.NativeAdPopulator
import ads.state.AdStageKind
import ads.nativeload.AdState
import ads.state.EmptyState
import ads.state.LoadedState
import ads.state.NativeAdStore
import ads.nativeload.AdNetwork
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import com.ads.control.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Binds native ad state to UI elements, handling inflation and visibility of native ads.
 */
class NativeAdStateBinder(
    private val owner: NativeAdController
) : suspend (AdState) -> Unit {
    /**
     * Runs for every emitted state. Content and shimmer visibility are recomputed each time, while
     * inflation, the ad callback and preloading run only for LoadedState.
     */
    override suspend fun invoke(state: AdState) {
        // The content view is shown only when the state is outside IDLE and LOADING and
        // owner.shouldReload is set. A null container skips this step.
        owner.nativeContentView?.let {
            owner.setViewVisibility(
                it,
                state !in listOf(AdStageKind.IDLE, AdStageKind.LOADING) && owner.shouldReload
            )
        }
        // The shimmer stays visible only while the state is empty and no ad has been applied, so a
        // later empty state does not cover an ad already on screen.
        owner.shimmerLayout?.let {
            owner.setViewVisibility(
                it,
                state is EmptyState && owner.loadedAd == null
            )
        }
        if (state is LoadedState) {
            val nativeAdContainer = owner.nativeContentView
            val context = owner.context
            // Both views are required. Without either, inflation and the callback are skipped, but
            // the debug toast and preload below still run.
            if (nativeAdContainer != null && owner.shimmerLayout != null) {
                val nativeResult = state.result.nativeResult
                val shimmerLayout = owner.shimmerLayout!!
                val currentAd = nativeResult.admobNativeAd
                // A loaded result with no AdMob ad only hides the shimmer and leaves the
                // container's existing children in place.
                if (currentAd == null) {
                    shimmerLayout.visibility = View.GONE
                } else {
                    val nativeView =
                        LayoutInflater.from(context).inflate(nativeResult.layoutRes, null)
                    // The root of layoutRes must be a NativeAdView, or this cast throws.
                    val unifiedNativeAdView = nativeView as NativeAdView
                    shimmerLayout.c()
                    shimmerLayout.visibility = View.GONE
                    nativeAdContainer.visibility = View.VISIBLE
                    val populator = NativeAdPopulator.getInstance()
                    unifiedNativeAdView.mediaView =
                        unifiedNativeAdView.findViewById<MediaView>(R.id.ad_media)
                    // If the layout has no R.id.ad_media, the safe call skips posting the delayed
                    // task.
                    unifiedNativeAdView.mediaView?.postDelayed(
                        T0_2(populator, 10, unifiedNativeAdView, false),
                        1000L
                    )
                    unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline)
                    unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.ad_body)
                    unifiedNativeAdView.callToActionView =
                        unifiedNativeAdView.findViewById(R.id.ad_call_to_action)
                    unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.ad_app_icon)
                    unifiedNativeAdView.priceView = unifiedNativeAdView.findViewById(R.id.ad_price)
                    unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById(R.id.ad_stars)
                    unifiedNativeAdView.advertiserView =
                        unifiedNativeAdView.findViewById(R.id.ad_advertiser)
                    // Each asset is bound in its own try block, so a missing or mistyped view for
                    // one asset logs a stack trace without stopping the rest.
                    try {
                        (unifiedNativeAdView.headlineView as TextView).text = currentAd.headline
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Missing text assets use INVISIBLE, which keeps their space in the
                        // layout.
                        if (currentAd.body == null) {
                            unifiedNativeAdView.bodyView.visibility = View.INVISIBLE
                        } else {
                            unifiedNativeAdView.bodyView.visibility = View.VISIBLE
                            (unifiedNativeAdView.bodyView as TextView).text = currentAd.body
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentAd.callToAction == null) {
                            unifiedNativeAdView.callToActionView.visibility = View.INVISIBLE
                        } else {
                            unifiedNativeAdView.callToActionView.visibility = View.VISIBLE
                            (unifiedNativeAdView.callToActionView as TextView).text =
                                currentAd.callToAction
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // A missing icon uses GONE, so its space collapses, unlike the text
                        // assets.
                        if (currentAd.icon == null) {
                            unifiedNativeAdView.iconView.visibility = View.GONE
                        } else {
                            (unifiedNativeAdView.iconView as ImageView).setImageDrawable(currentAd.icon.drawable)
                            unifiedNativeAdView.iconView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentAd.price == null) {
                            unifiedNativeAdView.priceView.visibility = View.INVISIBLE
                        } else {
                            unifiedNativeAdView.priceView.visibility = View.VISIBLE
                            (unifiedNativeAdView.priceView as TextView).text = currentAd.price
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentAd.starRating == null) {
                            unifiedNativeAdView.starRatingView.visibility = View.INVISIBLE
                        } else {
                            (unifiedNativeAdView.starRatingView as RatingBar).rating =
                                currentAd.starRating.toFloat()
                            unifiedNativeAdView.starRatingView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentAd.advertiser == null) {
                            unifiedNativeAdView.advertiserView.visibility = View.INVISIBLE
                        } else {
                            (unifiedNativeAdView.advertiserView as TextView).text = currentAd.advertiser
                            unifiedNativeAdView.advertiserView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The ad is attached only after every asset view has been assigned and filled.
                    unifiedNativeAdView.setNativeAd(currentAd)
                    // This replaces any earlier ad view, so the container holds just this one
                    // child.
                    nativeAdContainer.removeAllViews()
                    nativeAdContainer.addView(unifiedNativeAdView)
                }
                try {
                    // The callback receives the container's first child. That is the view just
                    // added, or the older one when the ad was null. Any exception here is
                    // swallowed.
                    owner.adCallback?.let {
                        val layoutRes = state.result.nativeResult.layoutRes
                        val adContainerView =
                            nativeAdContainer.children.filterIsInstance<View>().firstOrNull()
                        val loadedNativeAd = state.result.nativeResult.admobNativeAd
                        // The ad is stored before show is called, and it may be null when no AdMob
                        // ad was loaded.
                        NativeAdStore.repository.put(loadedNativeAd)
                        it.show(layoutRes, adContainerView)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            val adType = AdNetwork.NATIVE
            val adUnitId = state.result.nativeResult.adUnitId
            // The toast appears only while AdsManager reports isDebug.
            if (AdsManager.getInstance().isDebug) {
                Toast.makeText(
                    context,
                    "Showing ad unit: $adUnitId for $adType",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // The pool is refilled only when preloading was requested and enabled, and the pool
            // for this key is empty. A non-empty pool is left alone until it drains.
            if (owner.preloadRequested && owner.preloadConfig.enabled) {
                val key = owner.adKey
                if (owner.preloadManager.getAds(key).isEmpty()) {
                    owner.preloadManager.startPreload(
                        owner.adKey,
                        context,
                        owner.nativeAdLoader.value,
                        owner.preloadConfig.poolSize
                    )
                }
            }
        }
    }
}
