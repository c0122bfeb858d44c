package ads.nativeload

/**
 * State of one native ad slot: not loaded yet, idle, loading, or loaded ([LoadedNativeAd]).
 */
sealed class AdState

object NotLoaded : AdState()

object Idle : AdState()

object Loading : AdState()
