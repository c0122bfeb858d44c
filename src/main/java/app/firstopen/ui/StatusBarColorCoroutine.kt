/*
 * Matches the status bar to the background color of the first native ad view inside the
 * interstitial container.
 */
package app.firstopen.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.view.children
import app.ads.helpers.applyStatusBarColor
import com.ads.control.R
import com.elrino.firstopen.core.ads.intersnative.SplashInterstitialNativeAdActivity
import com.google.android.gms.ads.nativead.NativeAdView

fun applyNativeAdStatusBarColor(activity: SplashInterstitialNativeAdActivity) {
    // White is used when the container or ad view is missing, or when its background is not a
    // plain ColorDrawable.
    val bgColor = activity.findViewById<FrameLayout>(R.id.frInterstitialNativeAds)
        ?.children?.filterIsInstance<NativeAdView>()?.firstOrNull()?.background?.let { (it as? ColorDrawable)?.color } ?: Color.WHITE
    activity.applyStatusBarColor(bgColor)
}
