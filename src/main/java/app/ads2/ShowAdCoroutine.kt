/*
 * Creates one LoadingDialog and runs ShowAdFlowCoroutine with it inside
 * LifecycleHelper.repeatOnResumed, so any run of that block reuses the same dialog instance.
 */
package app.ads2

import androidx.activity.ComponentActivity
import ads.LifecycleHelper
import ads.result.AdResult
import ui.LoadingDialog

suspend fun ShowAdCoroutine(
    activity: ComponentActivity,
    result: AdResult,
    onAdClicked: () -> Unit,
    onAdImpression: () -> Unit,
    onNextAction: () -> Unit,
    onAdClose: () -> Unit,
) {
    val loadingDialog = LoadingDialog(activity, 0)
    LifecycleHelper.repeatOnResumed(activity) {
        ShowAdFlowCoroutine(
            loadingDialog,
            result,
            activity,
            onAdClicked,
            onAdImpression,
            onNextAction,
            onAdClose,
        )
    }
}
