package app.events

/** An app event whose listed parameters are deprecated, as DeprecatedEventFilter reads it from the app settings. */
class DeprecatedParamRule {
    var eventName: String? = null
    var deprecateParams: List<String> = emptyList()
}
