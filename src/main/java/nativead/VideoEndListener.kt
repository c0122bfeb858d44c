package nativead

import ads.nativeload.AdRequestTypeAlt
import ads.nativead.NativeAdController
import androidx.lifecycle.Lifecycle
import ads.nativead.AdEventListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import ads.AdsManager

/**
 * Requests new ads once the native ad video ends while the screen is resumed,
 * then detaches itself from the video controller.
 */
class VideoEndListener(
    val holder: AdEventListener,
    val mediaContent: MediaContent,
) : VideoController.VideoLifecycleCallbacks() {

    override fun onVideoEnd() {
        super.onVideoEnd()
        with(holder.target as NativeAdController) {
            // Reload only while the screen is resumed, so a backgrounded screen never requests
            // ads.
            val shouldReload = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            if (requestActive.get() && shouldReload) {
                if (AdsManager.getInstance().testerLogEnabled) "END_VIDEO".uppercase()
                requestAds(AdRequestTypeAlt.NONE)
            }
        }
        // Detached on every end, whether or not a reload happened, so later video ends no longer
        // reach this listener.
        mediaContent.videoController.setVideoLifecycleCallbacks(null)
    }
}
