package remoteorder

/**
 * The remote order of the splash's interstitial and full-screen native, by its remote value.
 */
enum class RemoteNativeOrder(val remoteValue: String) {
    ONLY_INTER("only_inter"),
    INTER_BEFORE_NATIVE("inter_before_native"),
    NATIVE_BEFORE_INTER("native_before_inter")
}
