package fragments

import ads.nativead.NativeAdController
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
 * A page of the onboarding pager that is all native ad: takes the controller the activity holds
 * for it, binds it to nativeAdView, requests the ad, and lets go of it with the view.
 */
abstract class NativeAdFragment : Fragment(), NativeAdPage.AdSlot {

    abstract val layoutId: Int

    abstract val nativeConfig: FOOnboarding.Native

    /** The onboarding activity, which holds the pages' ad controllers. */
    val preloadQueue: NativeAdPage.AdProvider?
        get() = activity as? NativeAdPage.AdProvider

    var nativeAdHelper: NativeAdController? = null
        private set

    override fun nativeAd(): FOOnboarding.Native = nativeConfig

    abstract fun reloadAd()

    abstract fun observeAdTrigger()

    abstract fun setupNativeAdHelper(nativeAdHelper: NativeAdController)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAdHelper = preloadQueue?.getNativeAdController(this)?.also { helper ->
            setupNativeAdHelper(helper)
            helper.bindNativeContentView(view.findViewById(R.id.nativeAdView))
            helper.bindShimmerLayout(view.findViewById(com.ads.control.R.id.shimmer_container_native))
        }
        initNativeAd()
        observeAdTrigger()
    }

    override fun onDestroyView() {
        releaseNativeAd()
        super.onDestroyView()
    }

    open fun initNativeAd() {
        loadAd()
    }

    fun loadAd() {
        nativeAdHelper?.requestAds(AdLoadCallback)
    }

    /** The page's next button: the pager moves on. */
    fun onClickNextButton() {
        preloadQueue?.onNextPage()
    }

    open fun releaseNativeAd() {
        nativeAdHelper = null
    }
}
