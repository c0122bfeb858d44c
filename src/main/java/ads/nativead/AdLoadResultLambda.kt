package ads.nativead

import N5.J_2
import N5.N_2
import ads.nativead.ResumeRepeatLogger
import ads.nativeload.FailToLoadException
import ads.nativeload.LoadedNativeResult
import androidx.lifecycle.lifecycleScope

/**
 * Loads one ad and acts on the result only while the owner is resumed. Results that arrive
 * otherwise are logged and dropped.
 */
class AdLoadResultLambda(private val owner: NativeAdController) : suspend (J_2) -> Unit {
    override suspend fun invoke(it: J_2) {
        val result = owner.nativeAdLoader.value.loadAd(owner.context)
        when (result) {
            is LoadedNativeResult -> {
                if (owner.isResumed.get()) {
                    owner.applyLoadedAd(result)
                } else {
                    ResumeRepeatLogger.logMessage("onNativeAdLoaded")
                }
            }

            is FailToLoadException -> {
                if (owner.isResumed.get()) {
                    // A failure triggers ShowAdStateLambda only when no ad has been applied, so an
                    // ad already on screen is kept.
                    if (owner.loadedAd == null) {
                        N_2.o(
                            owner.lifecycleOwner.lifecycleScope,
                            null,
                            null,
                            ShowAdStateLambda(owner),
                            3
                        )
                    }
                } else {
                    ResumeRepeatLogger.logMessage("onAdFailedToLoad")
                }
            }
        }
    }
}
