package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elrino.firstopen.R
import com.elrino.firstopen.template1.FOOnboarding
import ads.nativeload.AdLoadCallback
import onboardingpage.NativeAdPage

/**
 * A content page of the onboarding pager: inflates its layout, shows its native in nativeAdView
 * through the controller the activity holds for it, and requests that ad each time the page comes
 * on screen.
 */
abstract class OnboardingBaseFragment : Fragment(), NativeAdPage.AdSlot {

    abstract val layoutId: Int

    abstract val nativeAdData: FOOnboarding.Native

    /** The onboarding activity, which holds the pages' ad controllers and moves the pager on. */
    val slotManager: NativeAdPage.AdProvider?
        get() = activity as? NativeAdPage.AdProvider

    override fun nativeAd(): FOOnboarding.Native = nativeAdData

    abstract fun bindButtons()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slotManager?.getNativeAdController(this)?.apply {
            bindNativeContentView(view.findViewById(R.id.nativeAdView))
            bindShimmerLayout(view.findViewById(com.ads.control.R.id.shimmer_container_native))
        }
        bindButtons()
    }

    override fun onResume() {
        super.onResume()
        onScreenVisible()
    }

    open fun onScreenVisible() {
        slotManager?.getNativeAdController(this)?.requestAds(AdLoadCallback)
    }
}
