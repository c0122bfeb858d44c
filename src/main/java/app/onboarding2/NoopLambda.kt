package app.onboarding2

/**
 * Page-index handler that does nothing, for callers that require one.
 */
class NoopLambda : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        // the page index is ignored
    }
}
