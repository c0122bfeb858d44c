package screen

import ads.nativead.NativeAdController
import androidx.fragment.app.Fragment

/**
 * One onboarding page: its fragment and the controller of its native ad.
 */
class NativeAdHelperInitializer(
    val page: Fragment,
    val nativeAdController: NativeAdController
)
