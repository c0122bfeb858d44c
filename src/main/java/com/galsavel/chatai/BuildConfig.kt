package com.galsavel.chatai

/**
 * The build's own flags (a Gradle build would generate this class). build_debug is off: this is
 * the release behaviour, where free image generations are always counted.
 */
object BuildConfig {
    const val build_debug = false
}
