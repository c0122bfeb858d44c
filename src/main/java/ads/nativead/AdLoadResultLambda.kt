/*
 * Coroutine body that loads a native ad through the owner's lazyHolder. It acts on the result only
 * while the lifecycle owner is at least RESUMED, and otherwise just logs which callback was
 * dropped.
 */
package ads.nativead

import androidx.lifecycle.Lifecycle
import app.reload.ReloadController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ads.nativeload.FailToLoadException
import ads.nativeload.LoadedNativeResult
import androidx.lifecycle.lifecycleScope

class AdLoadResultLambda(private val owner: NativeAdController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        val result = owner.lazyHolder.value.loadAd(owner.context)
        when (result) {
            is LoadedNativeResult -> {
                if (owner.lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    NativeAdController.applyLoadedAd(owner, result)
                } else {
                    ReloadController.logMessage("onNativeAdLoaded")
                }
            }

            is FailToLoadException -> {
                if (owner.lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    // A failure switches the state to Loading only when no ad is held, so a failed
                    // reload leaves the current ad in place.
                    if (owner.loadedAd == null) {
                        owner.lifecycleOwner.lifecycleScope.launch(block = ShowAdStateLambda(owner))
                    }
                } else {
                    ReloadController.logMessage("onAdFailedToLoad")
                }
            }
        }
    }
}
