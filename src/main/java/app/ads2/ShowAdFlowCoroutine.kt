package app.ads2

import androidx.activity.ComponentActivity
import java.util.concurrent.CopyOnWriteArrayList
import ads.result.AdEventListener
import ads.result.AdFailureResult
import ads.result.AdResult
import ads.result.AdSuccessResult
import kotlinx.coroutines.delay
import ui.LoadingDialog

/**
 * Shows the loading dialog, waits, then shows the ad. A failure result closes the dialog and goes
 * on, as a dismissed ad does.
 */
suspend fun ShowAdFlowCoroutine(
    loadingDialog: LoadingDialog,
    result: AdResult,
    activity: ComponentActivity,
    onAdClicked: () -> Unit,
    onAdImpression: () -> Unit,
    onNextAction: () -> Unit,
    onAdClose: () -> Unit,
) {
    // Show loading dialog
    loadingDialog.show()
    delay(800)  // Keep dialog visible for 0.8 seconds

    when (result) {
        is AdSuccessResult -> {
            // The listener is added before show() so no click, impression or close event is
            // missed. The cast requires the adapter's instance to be a CopyOnWriteArrayList.
            val onClose = DialogCloseAction(onAdClose, loadingDialog, 0)
            (result.callbackAdapter.target as CopyOnWriteArrayList<Any>).add(
                AdEventListener(onAdClicked, onAdImpression, onNextAction, onClose, 0),
            )
            result.ad.show(activity)
        }

        is AdFailureResult -> {
            val onClose = DialogCloseAction(onAdClose, loadingDialog, 1)
            // A failed result holds no ad to show
            AdEventListener(onAdClicked, onAdImpression, onNextAction, onClose, 1).onAdDismissed()
        }
    }
}
