/*
 * Preload state that carries the native ad just added to a preloader's queue.
 */
package ad.preload

import ads.model.NativeAdWrapper as ApNativeAd

data class ConsumeState(val apNativeAd: ApNativeAd) : PreloadState() {
    override fun toString(): String = "Consume(apNativeAd=$apNativeAd)"
}
