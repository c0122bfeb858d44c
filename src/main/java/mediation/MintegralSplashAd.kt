/*
 * Shows a Mintegral splash ad as an app-open ad. A new RelativeLayout is added to the activity's
 * content view and handed to the MBSplashHandler.
 */
package mediation

import adapter.BaseMediationAd
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.load.engine.y_2
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.mbridge.msdk.out.MBSplashHandler

class MintegralSplashAd(
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    config: y_2,
) : BaseMediationAd(callback, config) {
    override fun showAd(context: Context) {
        // Throws ClassCastException if the context is not an Activity.
        val activity = context as Activity

        // With no bridge nothing is shown. The container is added even when delegate is null, and
        // a non-null delegate that is not an MBSplashHandler throws ClassCastException.
        bridge?.apply {
            val splashContainer = RelativeLayout(activity)

            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(splashContainer)

            (delegate as MBSplashHandler?)?.show(splashContainer)
        }
    }
}
