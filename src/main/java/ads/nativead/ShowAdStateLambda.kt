package ads.nativead

import N5.J_2
import ads.state.AdStageKind

/**
 * Moves the ad state to LOADING and ignores its argument.
 */
class ShowAdStateLambda(private val owner: NativeAdController) : suspend (J_2) -> Unit {
    override suspend fun invoke(it: J_2) {
        owner.adState.h(null, AdStageKind.LOADING)
    }
}
