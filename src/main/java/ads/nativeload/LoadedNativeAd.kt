/*
 * Ad state that carries a successfully loaded native result.
 */
package ads.nativeload

data class LoadedNativeAd(val nativeResult: LoadedNativeResult) : AdState() {

    override fun toString(): String {
        return "Loaded(nativeResult=$nativeResult)"
    }
}
