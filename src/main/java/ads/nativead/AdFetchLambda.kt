package ads.nativead

import N5.J_2

/**
 * Uses a pooled ad when preloading was requested and one is available. Otherwise it requests a
 * fresh ad.
 */
class AdFetchLambda(private val owner: NativeAdController) : suspend (J_2) -> Unit {
    override suspend fun invoke(it: J_2) {
        if (!owner.preloadRequested) {
            owner.handleAdRequest()
            return
        }
        val result = owner.pollAd()
        if (result != null) {
            owner.applyLoadedAd(result)
        } else {
            owner.handleAdRequest()
        }
    }
}
