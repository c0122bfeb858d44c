package app.events2

/** An app event's restrictive parameters (parameter name to its restriction), as RestrictiveParamCache reads them from the app settings. */
class RestrictiveEvent {
    var eventName: String? = null
    var restrictiveParams: Map<String, String> = emptyMap()
}
