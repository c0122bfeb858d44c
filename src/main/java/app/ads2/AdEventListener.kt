/*
 * Adapts the AdCallback event interface to plain lambdas supplied by the caller. Click,
 * impression, close and next-action events each call super and then the matching lambda. A failed
 * show instead starts AdFlowCoroutine in the activity's lifecycleScope with the held ad and the
 * click, impression and next-action lambdas, so that work ends with the activity's lifecycle.
 */
package app.ads2

import ads.format.AdFormat
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import ads.AdCallback
import ads.AdsManager
import kotlinx.coroutines.launch
import ads.model.AdErrorWrapper
import ads.model.LoadedAd

/**
 * Ad callback that forwards ad events to the given lambdas.
 */
class AdEventListener(
    private val activity: ComponentActivity,
    private val onNextAction: () -> Unit,
    private val onAdImpression: () -> Unit,
    private val onAdClicked: () -> Unit,
    private val onAdClose: () -> Unit,
    private val adUnitHolder: LoadedAd?
) : AdCallback() {
    override fun onNextAction() {
        super.onNextAction()
        onNextAction.invoke()
    }

    override fun onAdFailedToShow(error: AdErrorWrapper) {
        super.onAdFailedToShow(error)
        activity.lifecycleScope.launch {
            AdFlowCoroutine(activity, adUnitHolder, onAdClicked, onAdImpression, onNextAction)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        onAdImpression.invoke()

        // Toast naming the ad unit being shown
        val adType = AdFormat.INTERSTITIAL
        // With no held ad the toast names an empty unit id, and the toast appears only while
        // AdsManager reports tester mode.
        val adId = adUnitHolder?.adUnitId ?: ""
        if (AdsManager.getInstance().isTesterMode) {
            Toast.makeText(activity, "Showing ad unit: $adId for $adType", Toast.LENGTH_SHORT).show()
            adType.toString()
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        onAdClicked.invoke()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        onAdClose.invoke()
    }
}
