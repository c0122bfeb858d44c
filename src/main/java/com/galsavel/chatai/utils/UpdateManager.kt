package com.galsavel.chatai.utils

import android.app.Activity
import com.galsavel.chatai.dialog.ForceUpdateDialog

/**
 * Asks for an update when the version that Remote Config names is newer than the installed one.
 */
object UpdateManager {

    @JvmStatic
    fun checkAndShowUpdateDialog(activity: Activity, latestVersion: String, allowExit: Boolean) {
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName.orEmpty()
        if (isNewer(latestVersion, installed) && !activity.isFinishing) {
            ForceUpdateDialog(activity).show(installed, latestVersion, allowExit)
        }
    }

    // "1.10.0" is newer than "1.9"; parts that are not numbers count as 0
    private fun isNewer(latest: String, installed: String): Boolean {
        val a = latest.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = installed.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
