/*
 * Hides the preparing screen's loading indicator once a native ad has loaded, and shows it for
 * every other state.
 */
package app.firstopen.ui

import android.view.View
import ads.nativeload.AdState
import ads.nativeload.LoadedNativeAd
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.intersnative.PreparingInterstitialNativeAdActivity

fun updateLoadingVisibility(activity: PreparingInterstitialNativeAdActivity, state: AdState) {
    activity.findViewById<View>(R.id.loadingPreparing)?.visibility =
        if (state is LoadedNativeAd) View.GONE else View.VISIBLE
}
