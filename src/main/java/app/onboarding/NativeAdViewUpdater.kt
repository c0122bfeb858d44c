package app.onboarding

import android.view.View
import com.elrino.firstopen.R
import com.google.android.gms.ads.nativead.NativeAdView
import firstopen.language.flow.OnboardingClickListener

/**
 * Takes the next button out of the full-screen page's freshly bound native ad view (when its layout
 * has one): it becomes the page's content, which visibleState reveals a while after the ad is seen,
 * and a tap on it moves the pager on. An ad layout without it leaves the page to be swiped on.
 */
class NativeAdViewUpdater(private val fragment: OnboardingFragment) : (NativeAdView) -> Unit {
    override fun invoke(nativeAdView: NativeAdView) {
        val next = nativeAdView.findViewById<View>(R.id.btnNextOnboarding) ?: return
        next.setOnClickListener(OnboardingClickListener(fragment, 1))
        next.visibility = if (fragment.visibleState.value) View.VISIBLE else View.GONE
        fragment.contentView = next
    }
}
