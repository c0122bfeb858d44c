/*
 * Shows a loaded interstitial behind a loading dialog. It calls onNextAction straight away instead
 * when the result holds no ad or a BillingManager purchase is pending.
 */
package app.ads2

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import app.purchase.BillingManager
import ads.model.LoadedAd
import ui.LoadingDialog

suspend fun InterstitialShowCoroutine(
    interstitialResult: LoadedAd,
    activity: ComponentActivity,
    callback: AdEventListener,
) {
    val interstitialAd = interstitialResult.interstitialAd

    if (interstitialAd == null) {
        callback.onNextAction()
        return
    }

    if (BillingManager.getInstance().hasPending) {
        callback.onNextAction()
        return
    }

    // Show loading dialog and create content callback
    val dialog = LoadingDialog(activity, 0)
    dialog.show()
    
    interstitialAd.setFullScreenContentCallback(AdFullScreenCallback(dialog, callback, activity, interstitialAd, null))

    // The ad is shown on the main thread after a 500 ms delay while the dialog is visible, and
    // this function returns before that happens.
    Handler(Looper.getMainLooper()).postDelayed({
        interstitialAd.show(activity)
    }, 500)
}
