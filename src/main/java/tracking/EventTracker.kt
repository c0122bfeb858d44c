package tracking

/** The one event tracker that purchase handling makes sure exists. */
class EventTracker {
    companion object {
        @JvmStatic
        var instance: EventTracker? = null
    }
}
