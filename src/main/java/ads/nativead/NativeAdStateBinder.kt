/*
 * Renders each AdState emitted for a NativeAdController into its content container and shimmer
 * placeholder. The state sets the visibility of both views. A LoadedNativeAd also inflates a
 * NativeAdView, maps the standard asset views by id, fills each asset, attaches the ad and swaps
 * the view into the container. The owner's onUpdateNativeAdView hook then receives the finished
 * view.
 */
package ads.nativead

import ads.AdsManager
import ads.nativeload.AdState
import ads.format.AdFormat
import ads.nativeload.Idle
import ads.nativeload.LoadedNativeAd
import ads.nativeload.Loading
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
 * Binds native ad state to UI elements, handling inflation and visibility of native ads. The
 * layout inflated is the one the loaded ad's wrapper carries (its priority, set from the config's
 * layout id). The parts written for another version of NativeAdController (the delayed media-view
 * populate, the per-slot ad callback's show and the preload refill) stand in
 * NativeAdStateBinderOtherVersion.kt, outside the build.
 */
class NativeAdStateBinder(
    private val owner: NativeAdController
) : suspend (AdState) -> Unit {
    /**
     * Runs for every emitted state. Content and shimmer visibility are recomputed each time, while
     * inflation runs only for LoadedNativeAd.
     */
    override suspend fun invoke(state: AdState) {
        // Content shows for any state other than Idle or Loading, and only when shouldReload
        // returns true. For example, a LoadedNativeAd with shouldReload false is hidden here,
        // though the inflation branch below sets the container VISIBLE again.
        owner.nativeContentView?.let {
            owner.setViewVisibility(
                it,
                state !in listOf(Idle, Loading) && owner.shouldReload()
            )
        }
        // The shimmer shows only while Loading with no ad held yet, so a reload behind an ad that
        // is already shown does not bring the placeholder back.
        owner.shimmerLayout?.let {
            owner.setViewVisibility(
                it,
                state is Loading && owner.loadedAd == null
            )
        }
        if (state is LoadedNativeAd) {
            val nativeAdContainer = owner.nativeContentView
            val context = owner.context
            // Both views are required. Without either, inflation is skipped, but the debug toast
            // below still runs.
            if (nativeAdContainer != null && owner.shimmerLayout != null) {
                // There are two levels here: state.nativeResult.nativeAd is the wrapper carrying
                // priority and adUnitId, and its nativeAd is the platform ad, which may be null.
                val nativeResult = state.nativeResult.nativeAd
                val shimmerLayout = owner.shimmerLayout!!
                val currentAd = nativeResult.nativeAd
                // A wrapper without an ad only hides the shimmer, and the container keeps whatever
                // visibility the step above gave it.
                if (currentAd == null) {
                    shimmerLayout.visibility = View.GONE
                } else {
                    val nativeView =
                        LayoutInflater.from(context).inflate(nativeResult.priority, null)
                    // The cast throws ClassCastException if the layout's root is not a
                    // NativeAdView, and nothing here catches it.
                    val unifiedNativeAdView = nativeView as NativeAdView
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = View.GONE
                    nativeAdContainer.visibility = View.VISIBLE
                    // Asset views are looked up by fixed ids. If a layout lacks one, that property
                    // is null, and the matching block below throws inside its try and only prints
                    // the stack trace.
                    unifiedNativeAdView.mediaView =
                        unifiedNativeAdView.findViewById<MediaView>(R.id.ad_media)
                    unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline)
                    unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.ad_body)
                    unifiedNativeAdView.callToActionView =
                        unifiedNativeAdView.findViewById(R.id.ad_call_to_action)
                    unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.ad_app_icon)
                    unifiedNativeAdView.priceView = unifiedNativeAdView.findViewById(R.id.ad_price)
                    unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById(R.id.ad_stars)
                    unifiedNativeAdView.advertiserView =
                        unifiedNativeAdView.findViewById(R.id.ad_advertiser)
                    // Each asset is filled in its own try block, so a missing or mistyped view
                    // skips only that asset and the rest still bind.
                    try {
                        (unifiedNativeAdView.headlineView as TextView).text = currentAd.headline
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Absent text assets become INVISIBLE and keep their space in the layout,
                        // whereas a missing icon below becomes GONE.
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
                    // setNativeAd comes after every asset view is assigned and filled, so the ad
                    // is registered against the complete view.
                    unifiedNativeAdView.setNativeAd(currentAd)
                    // Clearing first keeps a single ad view in the container, so each
                    // LoadedNativeAd replaces the previous view instead of stacking on it.
                    nativeAdContainer.removeAllViews()
                    nativeAdContainer.addView(unifiedNativeAdView)
                    // The optional hook receives the view after it is attached, so it can adjust
                    // the view in place.
                    owner.onUpdateNativeAdView?.invoke(unifiedNativeAdView)
                }
            }
            // This runs even when inflation was skipped, so the toast reports the loaded wrapper's
            // unit whether or not it was shown.
            val adType = AdFormat.NATIVE
            val adUnitId = state.nativeResult.nativeAd.adUnitId
            // The toast appears only in tester mode, which five taps on the splash logo switch on.
            if (AdsManager.getInstance().isTesterMode) {
                Toast.makeText(
                    context,
                    "Showing ad unit: $adUnitId for $adType",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
