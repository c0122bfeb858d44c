package com.galsavel.chatai.utils

import android.content.Context

/**
 * Caps the rewarded ads watched for free generations: after the number that Remote Config allows
 * (number_reward_limit), rewards are blocked for number_hour_reward_limit hours from that moment.
 */
object RewardLimitManager {
    private const val PREFS = "reward_limit"
    private const val KEY_SUCCESS_COUNT = "success_count"
    private const val KEY_BLOCK_TIME = "block_time"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun blockMillis() = (RemoteConfigManager.getNumberHourRewardLimit() * 60 * 60 * 1000).toLong()

    // When the block began, or 0 when rewards are not blocked
    @JvmStatic
    fun getBlockTime(context: Context): Long = prefs(context).getLong(KEY_BLOCK_TIME, 0L)

    /**
     * A block that has run its time is lifted here, and the count starts again.
     */
    @JvmStatic
    fun isBlocked(context: Context): Boolean {
        val blockTime = getBlockTime(context)
        if (blockTime == 0L) return false
        if (System.currentTimeMillis() < blockTime + blockMillis()) return true
        prefs(context).edit().putLong(KEY_BLOCK_TIME, 0L).putInt(KEY_SUCCESS_COUNT, 0).apply()
        return false
    }

    @JvmStatic
    fun incrementSuccessCount(context: Context) {
        val count = prefs(context).getInt(KEY_SUCCESS_COUNT, 0) + 1
        val editor = prefs(context).edit().putInt(KEY_SUCCESS_COUNT, count)
        if (count >= RemoteConfigManager.getNumberRewardLimit().toInt()) editor.putLong(KEY_BLOCK_TIME, System.currentTimeMillis())
        editor.apply()
    }
}
