/*
 * Logs the simple class name of each banner state it receives.
 */
package ads.banner

import ads.BannerState
import app.reload.ReloadController.Companion.logMessage

fun BannerStateLogLambda(state: BannerState, presenter: BannerAdController) {
      logMessage("adBannerState(" + state.javaClass.simpleName + ")")
    }
