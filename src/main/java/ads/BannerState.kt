package ads

/**
 * State of a banner slot: loading, empty (nothing to show), a reload scheduled after a failed
 * load, idle, or showing a loaded banner.
 */
sealed class BannerState {
    object Loading : BannerState()

    object Empty : BannerState()
}

object RetryScheduledState : BannerState()

object IdleState : BannerState()

class LoadedState(val adHolder: AdConfigHolder) : BannerState()
