package logging

import android.util.Log

/**
 * The ad code's log lines, under the tag "AdsLogger" unless one is given.
 */
object AdsLogger {
    private const val TAG = "AdsLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logTag(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
