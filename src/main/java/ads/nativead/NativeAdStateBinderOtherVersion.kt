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

/*
 * The parts of NativeAdStateBinder.invoke written for another version of NativeAdController, moved
 * here unchanged: they read members this tree's controller does not have (a per-slot ad callback
 * with show(layout, view), a preload config with a pool size, the loader as nativeAdLoader) and
 * types nothing in the tree defines (NativeAdPopulator, NativeAdStore), so this file stays out of
 * the build.
 */
private suspend fun NativeAdStateBinderOtherVersion(owner: NativeAdController, state: AdState) {
    // Right after the media view is set (inside the loaded branch):
                    val populator = NativeAdPopulator.getInstance()
                    // If the layout has no R.id.ad_media, the safe call skips posting the delayed
                    // task.
                    unifiedNativeAdView.mediaView?.postDelayed(
                        T0_2(populator, 10, unifiedNativeAdView, false),
                        1000L
                    )
    // After the ad view is added to the container:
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
    // At the end of the loaded branch:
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
