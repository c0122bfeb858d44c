package nativead

import ads.nativead.NativeAdController

/** A holder of a native-ad controller whose delayed tasks reload that controller's ad. */
interface NativeAdTarget {
    val nativeAdHelper: NativeAdController
}
