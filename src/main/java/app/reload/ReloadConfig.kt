/*
 * Two policy checks that ReloadController consults: one permits reloads and one permits retries.
 */
package app.reload

interface ReloadConfig {
    fun isReloadAllowed(): Boolean

    fun isRetryAllowed(): Boolean
}
