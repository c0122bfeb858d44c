package modes

/**
 * Which of the two resume ads of AppResumeAdConfig the app shows, by its remote value.
 */
enum class ResumeMode(val prefValue: String) {
    PRIMARY("primary"),
    SECONDARY("secondary");

    fun defaultValue(): String = prefValue
}
