/*
 * Wraps one private preferences file with typed getters and setters. Each getter has a fixed
 * default for keys never written, and the string getters turn a null into "". Writes use apply(),
 * so a value can be read back at once while it reaches disk later.
 */
package com.galsavel.chatai.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's small saved settings, in the same "wa_data" preferences as Utils and FreeChatManager.
 * The FCM token is read from the "fcm_token" file that MyFirebaseMessagingService writes.
 */
object SharedPrefs {
    private const val PREFS = "wa_data"
    private const val KEY_SHOW_POPUP_NEW_USER = "show_popup_new_user"
    private const val KEY_DATE_SHOW_POPUP = "date_show_popup"
    private const val KEY_OLD_USER = "old_user"
    private const val KEY_TIME_WELCOME_BACK = "time_welcome_back"
    private const val KEY_DAY_WELCOME_BACK = "day_welcome_back"
    private const val KEY_SELECTED_NAV_POSITION = "selected_nav_position"
    private const val KEY_CURRENT_FRAGMENT = "current_fragment"
    private const val KEY_ONBOARD_STEP = "onboard_step"
    private const val KEY_RUN_ONBOARD = "run_onboard"
    private const val KEY_CHARACTER_UNLOCK = "character_unlock"
    private const val KEY_NIGHT_MODE = "night_mode"

    /**
     * Android caches a preferences instance per name within a process, so looking it up on every
     * access does not reopen the file.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Public, so a caller can write any int key in this file, not only the keys below.
     */
    @JvmStatic
    fun setInt(context: Context, key: String, value: Int) =
        prefs(context).edit().putInt(key, value).apply()

    /**
     * false until setShowPopupNewUser stores a value.
     */
    @JvmStatic
    fun isShowPopupNewUser(context: Context): Boolean =
        prefs(context).getBoolean(KEY_SHOW_POPUP_NEW_USER, false)

    /**
     * Also keeps the day it was shown, as "yyyy-MM-dd", which getDateShowPopup returns.
     */
    @JvmStatic
    fun setShowPopupNewUser(context: Context, shown: Boolean) {
        // Formatted with the device's default locale and time zone, so any string compared with it
        // must be made the same way.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())
        // One edit writes the flag and the day together; the day is stored whether shown is true
        // or false.
        prefs(context).edit().putBoolean(KEY_SHOW_POPUP_NEW_USER, shown).putString(KEY_DATE_SHOW_POPUP, today).apply()
    }

    @JvmStatic
    fun getDateShowPopup(context: Context): String = prefs(context).getString(KEY_DATE_SHOW_POPUP, "") ?: ""

    // 0 is a new user, 1 a returning one
    @JvmStatic
    fun getOldUser(context: Context): Int = prefs(context).getInt(KEY_OLD_USER, 0)

    @JvmStatic
    fun setOldUser(context: Context, value: Int) = setInt(context, KEY_OLD_USER, value)

    /**
     * The stored string's format is whatever the caller of setTimeWelcomeBack passed.
     */
    @JvmStatic
    fun getTimeWelcomeBack(context: Context): String = prefs(context).getString(KEY_TIME_WELCOME_BACK, "") ?: ""

    @JvmStatic
    fun setTimeWelcomeBack(context: Context, date: String) =
        prefs(context).edit().putString(KEY_TIME_WELCOME_BACK, date).apply()

    /**
     * 0L when never written.
     */
    @JvmStatic
    fun getDayWelcomeBack(context: Context): Long = prefs(context).getLong(KEY_DAY_WELCOME_BACK, 0L)

    @JvmStatic
    fun setDayWelcomeBack(context: Context, millis: Long) =
        prefs(context).edit().putLong(KEY_DAY_WELCOME_BACK, millis).apply()

    @JvmStatic
    fun getSelectedNavPosition(context: Context): Int = prefs(context).getInt(KEY_SELECTED_NAV_POSITION, 0)

    @JvmStatic
    fun setSelectedNavPosition(context: Context, position: Int) = setInt(context, KEY_SELECTED_NAV_POSITION, position)

    // 0 means no tab was saved
    @JvmStatic
    fun getCurrentFragment(context: Context): Int = prefs(context).getInt(KEY_CURRENT_FRAGMENT, 0)

    @JvmStatic
    fun setCurrentFragment(context: Context, fragmentId: Int) = setInt(context, KEY_CURRENT_FRAGMENT, fragmentId)

    @JvmStatic
    fun getOnboardStep(context: Context): Int = prefs(context).getInt(KEY_ONBOARD_STEP, 0)

    @JvmStatic
    fun setOnboardStep(context: Context, step: Int) = setInt(context, KEY_ONBOARD_STEP, step)

    /**
     * This object only writes the key; it has no getter for it.
     */
    @JvmStatic
    fun setRunOnboard(context: Context, done: Boolean) =
        prefs(context).edit().putBoolean(KEY_RUN_ONBOARD, done).apply()

    // Comma-separated ids of the unlocked characters
    @JvmStatic
    fun getCharacterUnlock(context: Context): String = prefs(context).getString(KEY_CHARACTER_UNLOCK, "") ?: ""

    /**
     * Passing null to putString removes the key, so getCharacterUnlock then returns "".
     */
    @JvmStatic
    fun setCharacterUnlock(context: Context, ids: String?) =
        prefs(context).edit().putString(KEY_CHARACTER_UNLOCK, ids).apply()

    /**
     * This object has no setter for the key, so the result is MODE_NIGHT_NO until something writes
     * it.
     */
    @JvmStatic
    fun getAppNightDayMode(context: Context): Int =
        prefs(context).getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_NO)

    /**
     * Reads a separate "fcm_token" file, not "wa_data"; null when no token is stored.
     */
    @JvmStatic
    fun getFcmToken(context: Context): String? =
        context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE).getString("token", null)
}
