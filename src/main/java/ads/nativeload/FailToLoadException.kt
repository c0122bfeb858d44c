/*
 * A failed native ad load that can be thrown as an exception and also used as a NativeResult that
 * gives no loaded ad.
 */
package ads.nativeload

import ads.model.AdErrorWrapper

data class FailToLoadException(
    val adError: AdErrorWrapper?,
    val errorMessage: String?,
) : Exception(adError?.message), NativeResult {

    override fun toResult(): LoadedNativeResult? {
        return null
    }

    override fun toString(): String {
        return "FailToLoad(${adError?.message ?: "error"})"
    }
}
