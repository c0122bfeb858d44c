package app.reload

/**
 * How an ad slot's view is hidden when it has nothing to show.
 */
enum class AdVisibility {
    GONE,
    INVISIBLE,
}
