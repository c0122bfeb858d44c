/*
 * setFirstLaunchTime and incrementLaunchCount record each launch in the "rating" preferences, and
 * checkAndShowRatingDialog reads both plus the rated flag.
 */
package com.galsavel.chatai.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galsavel.chatai.dialog.DialogRatingBottomSheetKt

/**
 * Asks for a rating once the app has been opened MIN_LAUNCHES times over at least MIN_DAYS days,
 * until the user has rated it.
 */
object RatingManager {
    private const val PREFS = "rating"
    private const val KEY_FIRST_LAUNCH = "first_launch_time"
    private const val KEY_LAUNCH_COUNT = "launch_count"
    private const val KEY_RATED = "rated"
    private const val MIN_LAUNCHES = 3
    private const val MIN_DAYS = 1

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // Kept from the first launch only
    @JvmStatic
    fun setFirstLaunchTime(context: Context) {
        // A stored 0 means no launch has been recorded yet.
        if (prefs(context).getLong(KEY_FIRST_LAUNCH, 0L) == 0L) {
            prefs(context).edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply()
        }
    }

    @JvmStatic
    fun incrementLaunchCount(context: Context) {
        prefs(context).edit().putInt(KEY_LAUNCH_COUNT, prefs(context).getInt(KEY_LAUNCH_COUNT, 0) + 1).apply()
    }

    @JvmStatic
    fun checkAndShowRatingDialog(activity: FragmentActivity) {
        val prefs = prefs(activity)
        // If no first launch is stored, the default is now, giving 0 days, so no dialog appears.
        // Integer division floors the result: 47 hours gives 1 day.
        val days = (System.currentTimeMillis() - prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())) / (24 * 60 * 60 * 1000L)
        if (prefs.getBoolean(KEY_RATED, false) || prefs.getInt(KEY_LAUNCH_COUNT, 0) < MIN_LAUNCHES || days < MIN_DAYS) return
        DialogRatingBottomSheetKt.show(activity, object : DialogRatingBottomSheetKt.OnRatingListener {
            override fun onRatingSubmitted(rating: Int) {
                // Only a submitted rating sets the flag; closing the sheet without rating lets
                // later checks show it again.
                prefs.edit().putBoolean(KEY_RATED, true).apply()
            }
        })
    }
}
