package firstopen.splash

import ads.AdCallback
import ads.model.AdErrorWrapper

/**
 * The splash's listener for the full-screen ad it shows: a click, the impression and the close
 * each run their action, and the flow goes on once the ad is done or could not be shown.
 */
class FullAdListener(
    private val onAdClick: () -> Unit,
    private val onAdImpressionShown: () -> Unit,
    private val onAdClose: () -> Unit,
    private val onNext: () -> Unit
) : AdCallback() {

    override fun onAdClicked() = onAdClick()

    override fun onAdImpression() = onAdImpressionShown()

    override fun onAdClosed() = onAdClose()

    override fun onAdFailedToShow(error: AdErrorWrapper?) = onNext()

    override fun onNextAction() = onNext()
}
