/*
 * Logs the state's runtime class simple name, e.g. adNativeState(Loading), through
 * ReloadController.
 */
package ads.nativead

import ads.nativeload.AdState
import app.reload.ReloadController

class NativeStateLogger(val state: AdState, val owner: NativeAdController) {

    suspend fun invokeSuspend() {
        val simpleName = this.state.javaClass.simpleName
        ReloadController.logMessage("adNativeState($simpleName)")
    }

}
