package ads.result

/**
 * The caller's lambdas for one shown app-open ad; kind 0 listens to a loaded ad, 1 to a failed one.
 * A dismissal closes, then goes on; a failed show only goes on.
 */
class AdEventListener(
    val onAdClicked: () -> Unit,
    val onAdImpression: () -> Unit,
    val onNextAction: () -> Unit,
    val onClose: () -> Unit,
    val kind: Int,
) {
    fun onAdDismissed() {
        onClose()
        onNextAction()
    }

    fun onAdFailedToShow() = onNextAction()
}
