/*
 * Native load outcome; toResult gives the loaded ad, or null on failure.
 */
package ads.nativeload

sealed interface NativeResult {
    fun toResult(): LoadedNativeResult?
}
