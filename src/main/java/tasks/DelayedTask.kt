package tasks

import ads.nativeload.AdRequestTypeAlt
import nativead.NativeAdTarget

/**
 * Posted to run later for a native-ad target: kind 2 by NativeAdRequest's timer after an
 * impression, kind 3 by NativeAdHandler after a click. Either way the target's controller requests
 * a fresh ad, which it loads only when its reload conditions hold.
 */
class DelayedTask(val target: NativeAdTarget, val kind: Int) : Runnable {
    override fun run() {
        target.nativeAdHelper.requestAds(AdRequestTypeAlt.NONE)
    }
}
