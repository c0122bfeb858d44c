package app.onboarding

import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Makes the full-screen page's freshly bound native ad view the content that the page's
 * visibleState shows or hides.
 */
class NativeAdViewUpdater(private val fragment: OnboardingFragment) : (NativeAdView) -> Unit {
    override fun invoke(nativeAdView: NativeAdView) {
        fragment.contentView = nativeAdView
    }
}
