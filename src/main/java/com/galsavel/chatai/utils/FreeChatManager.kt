/*
 * Keeps a per-day free chat quota and a daily image-generation allowance in the "wa_data"
 * SharedPreferences, shared through one lazily created process-wide instance. Every quota check
 * and usage change except calculatorImageGenerator and updateDailyLimit first calls resetIfNewDay.
 * That call compares today's date string with the stored reset date and, when they differ, zeroes
 * chat usage and reloads the image allowance from ConfigHelper. Chat usage counts upward against a
 * stored limit, while the image allowance counts downward toward zero. All writes use apply, so
 * other reads of prefs see new values at once and disk writes happen in the background.
 */
package com.galsavel.chatai.utils

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FreeChatManager(context: Context) {

    companion object {
        private const val TAG = "FreeChatManager"
        private const val KEY_USAGE_COUNT = "usage_count"
        private const val KEY_LAST_RESET_DATE = "last_reset_date"
        private const val KEY_FREE_DAILY_LIMIT = "free_daily_limit"
        private const val FREE_DAILY_IMAGE_GENERATOR = "free_daily_image_generator"

        @Volatile
        private var INSTANCE: FreeChatManager? = null

        @JvmStatic
        fun getInstance(context: Context): FreeChatManager {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // read inside the lock stops two threads from each creating an instance; storing
            // applicationContext keeps the singleton from holding an Activity.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: FreeChatManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("wa_data", Context.MODE_PRIVATE)

    /**
     * Day-level string in the default locale; resetIfNewDay detects a new day by comparing two of
     * these strings.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // Get current usage status
    val dailyLimit: Int
        get() {
            // Falls back to one free chat a day until updateDailyLimit stores a value.
            val prefsLimit = prefs.getInt(KEY_FREE_DAILY_LIMIT, 1)
            return prefsLimit
        }

    val dailyImageGenerator: Int
        get() {
            val prefsDailyImageGen = prefs.getInt(FREE_DAILY_IMAGE_GENERATOR, 1)
            return prefsDailyImageGen
        }

    val currentUsage: Int
        get() = prefs.getInt(KEY_USAGE_COUNT, 0)

    val remainingUsage: Int
        get() {
            resetIfNewDay()
            val currentUsage = currentUsage
            val dailyLimit = dailyLimit
            // Can go negative when usage passes the limit, for example limit 3 and usage 5 gives
            // -2, but never below -99.
            return maxOf(-99, dailyLimit - currentUsage)
        }

    // Data class for usage info
    data class UsageInfo(
        val currentUsage: Int,
        val dailyLimit: Int,
        val remainingUsage: Int,
        val lastResetDate: String
    )

    // Get comprehensive usage info
    fun getUsageInfo(): UsageInfo {
        resetIfNewDay()
        return UsageInfo(
            currentUsage = currentUsage,
            dailyLimit = dailyLimit,
            remainingUsage = remainingUsage,
            lastResetDate = prefs.getString(KEY_LAST_RESET_DATE, "") ?: ""
        )
    }

    fun lastFreeChat(): Boolean {
        resetIfNewDay()
        // True exactly when one chat is left, for example limit 3 with usage 2.
        return (dailyLimit - currentUsage) == 1
    }
    // Check if free chat is available
    fun canChatFree(): Boolean {
        resetIfNewDay()
        return currentUsage < dailyLimit
    }

    fun calculatorImageGenerator(isReward : Boolean){
        var totalImageGenToRegister = dailyImageGenerator
        // A reward adds the configured count and a normal use subtracts one, for example 2 becomes
        // 5 with a reward of 3, or 1 without a reward.
        if(isReward) totalImageGenToRegister = totalImageGenToRegister + ConfigHelper.numberOfFreeRewardImageGen().toInt()
        else totalImageGenToRegister--
        prefs.edit().putInt(FREE_DAILY_IMAGE_GENERATOR, totalImageGenToRegister).apply()
    }

    fun canImageGeneratorFree(): Boolean {
        resetIfNewDay()
        return dailyImageGenerator > 0
    }

    fun decreaseUsage() {
        resetIfNewDay()
        // Subtracting the reward count can push usage below zero, which adds chats beyond the
        // limit: limit 1, usage 1 and reward 2 gives usage -1 and remaining 2.
        val newUsage = currentUsage - ConfigHelper.numberOfFreeReward().toInt()
        prefs.edit()
            .putInt(KEY_USAGE_COUNT, newUsage)
            .apply()
    }

    // Increment usage count
    fun incrementUsage() {
        resetIfNewDay()
        val newUsage = currentUsage + 1
        prefs.edit()
            .putInt(KEY_USAGE_COUNT, newUsage)
            .apply()
    }

    // Update daily limit
    fun updateDailyLimit(newLimit: Int) {
        prefs.edit()
            .putInt(KEY_FREE_DAILY_LIMIT, newLimit)
            .apply()
    }

    // Reset all data
    fun resetAll() {
        // This also removes the reset date, so the next check counts as a new day and restores the
        // configured image allowance.
        prefs.edit().clear().apply()
    }

    // Reset the daily counters when the date has changed
    private fun resetIfNewDay() {
        val today = dateFormat.format(Date())
        val lastResetDate = prefs.getString(KEY_LAST_RESET_DATE, "")

        // Any mismatch, including the empty value on first run or a clock set back, triggers the
        // reset.
        if (lastResetDate != today) {
            prefs.edit()
                .putString(KEY_LAST_RESET_DATE, today)
                .putInt(KEY_USAGE_COUNT, 0)
                .putInt(FREE_DAILY_IMAGE_GENERATOR, ConfigHelper.numberOfFreeDailyImageGen().toInt())
                .apply()
        }
    }
}
