package delegate

import nativead.NativeAdHandler

/**
 * The native reload that app/ads/helpers' applyNativeAdBelow sets on a controller: the same target
 * as NativeAdHandler (under the same remote flag), which reloads the native after a click.
 */
typealias NativeAdDelegate = NativeAdHandler
