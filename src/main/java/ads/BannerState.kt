package ads

/**
 * State of a banner slot: loading, empty (nothing to show), or a reload scheduled after a failed
 * load.
 */
sealed class BannerState {
    object Loading : BannerState()

    object Empty : BannerState()
}

object RetryScheduledState : BannerState()
