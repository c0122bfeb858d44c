package onboardingpage

import ads.nativead.NativeAdController
import com.elrino.firstopen.template1.FOOnboarding

/**
 * A page of the onboarding pager that shows a native ad, and the activity that holds the pages'
 * ad controllers.
 */
interface NativeAdPage {

    /** A page with a native ad slot. */
    interface AdSlot {
        fun nativeAd(): FOOnboarding.Native
    }

    /** The onboarding activity: each slot's controller, the slot after it, and the way on. */
    interface AdProvider {
        fun getNativeAdController(children: AdSlot): NativeAdController?

        fun getNextChild(children: AdSlot): AdSlot?

        fun onNextPage()
    }
}
