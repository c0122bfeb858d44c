package ad.preload

/**
 * State of one preloader: loading progress, or the ad just queued ([ConsumeState]).
 */
sealed class PreloadState

sealed class LoadingState : PreloadState() {
    object Idle : LoadingState()

    object Loading : LoadingState()

    object Loaded : LoadingState()
}
