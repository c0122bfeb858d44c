/*
 * Shows at most one centred dialog saying the reward limit has been reached and when it lifts,
 * with a button leading to the paywall. The companion keeps only a weak reference to the current
 * dialog. showDialog first closes any earlier dialog through dismissDialog, then builds and
 * remembers a new one. The unblock time is the stored block time plus a number of hours from
 * remote config, formatted in the device locale into the message.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.PayWallActivity
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.RewardLimitManager
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DialogRewardLimit {
    companion object {

        /**
         * Held weakly so the static field does not keep a closed dialog, or the activity it was
         * built with, alive.
         */
        private var currentDialogRef: WeakReference<Dialog>? = null

        @JvmStatic
        fun dismissDialog(activity: Activity) {
            currentDialogRef?.get()?.let {
                if (it.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    it.dismiss()
                }
            }
            currentDialogRef = null
        }

        @JvmStatic
        fun showDialog(activity: Activity) {
            dismissDialog(activity)

            val dialog = Dialog(activity, R.style.CenterDialogTheme)
            currentDialogRef = WeakReference(dialog)

            val dialogView =
                activity.layoutInflater.inflate(R.layout.dialog_message_reward_limit, null)
            dialog.setContentView(dialogView)

            // Dialog takes 80% of the usable screen width
            val windowManager = activity.getSystemService(WindowManager::class.java)
            // On API 30 and above, the width is the window bounds minus the system bar insets;
            // older versions use the deprecated display metrics width.
            val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = windowManager.currentWindowMetrics
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                metrics.bounds.width() - insets.left - insets.right
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
            // For example, a usable width of 1080 px gives a dialog 864 px wide, with its height
            // left to wrap the content.
            val width = (screenWidth * 0.8).toInt()
            dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

            val currentTime = RewardLimitManager.getBlockTime(activity)
            // The hour count becomes milliseconds: 2 hours adds 2 * 60 * 60 * 1000 = 7,200,000 ms.
            // The block time is treated as epoch milliseconds when it is wrapped in Date.
            val unBlockTime =
                currentTime + (RemoteConfigManager.getNumberHourRewardLimit().toInt() * 60 * 60 * 1000)
            // The pattern gives the hour, the minutes and the AM/PM marker, then the literal word
            // on, then the short month, day and year; the result fills reward_limit_message.
            val formatTime =
                SimpleDateFormat("h:mm a 'on' MMM dd, yyyy", Locale.getDefault()).format(
                    Date(unBlockTime)
                )
            val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
            val btnBuy = dialog.findViewById<AppCompatButton>(R.id.btnBuy)
            val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
            tvMessage.text = activity.getString(R.string.reward_limit_message, formatTime)


            // Opens the paywall before dismissing; the calling activity stays open underneath.
            btnBuy.setOnClickListener {
                activity.startActivity(Intent(activity, PayWallActivity::class.java))
                dialog.dismiss()
            }

            btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            // The dialog is built and referenced even when the activity is going away, but it is
            // shown only while the activity is still alive.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog.show()
            }
        }
    }
}
