/*
 * Shows a centred dialog that lets the user unlock a character by watching a rewarded ad or by
 * opening the paywall. The dialog is sized to 90% of the usable screen width. Its buttons call
 * local helpers that close over the dialog and the callbacks. A weak reference to the latest
 * dialog is kept in the companion. onRewardSuccess runs after a reward and onDialogDismiss only
 * when the ad fails; the close button and the paywall call neither.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.PayWallActivity
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.utils.Utils
import java.lang.ref.WeakReference

class RewardDialogUnlockCharacter {
    companion object {

        /**
         * Weak, so the static field does not keep the dialog, and through it the activity, alive;
         * each call replaces it.
         */
        private var currentDialogRef: WeakReference<Dialog>? = null

        @JvmStatic
        fun showRewardDialog(
            activity: Activity,
            isRewardHF: Boolean,
            onRewardSuccess: (() -> Unit)? = null,
            onDialogDismiss: (() -> Unit)? = null
        ) {
            val dialog = Dialog(activity, R.style.CenterDialogTheme)
            currentDialogRef = WeakReference(dialog)

            val contentView = activity.layoutInflater.inflate(R.layout.dialog_unlock_character, null)
            dialog.setContentView(contentView)

            // On API 30 and above, the width is the window bounds minus the left and right system
            // bar insets; for example, 2400 bounds with a 126 inset on the right gives 2274. Older
            // versions read the deprecated display metrics.
            fun getScreenWidth(activity: Activity): Int {
                val windowManager = activity.getSystemService(WindowManager::class.java)
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets =
                        windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars()
                        )
                    val bounds = windowMetrics.bounds
                    bounds.width() - insets.left - insets.right
                } else {
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    activity.windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.widthPixels
                }
            }

            val screenWidth = getScreenWidth(activity)
            // For example, 1080 px gives 972 px; toInt truncates any fraction.
            val dialogWidth: Int = (screenWidth * 0.9).toInt()

            // Set on the window after setContentView; the height wraps the content.
            dialog.window?.setLayout(dialogWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

            val btnWatch = contentView.findViewById<LinearLayout>(R.id.btnWatch)
            val btnUpgrade = contentView.findViewById<LinearLayout>(R.id.btnUpgrade)
            val btnClose = contentView.findViewById<ImageView>(R.id.btnClose)

            // A failed ad closes this dialog and calls onDialogDismiss, which is the only path
            // here that reports a dismiss.
            fun showAdsNotFoundAndDismiss() {
                Utils.showToast(activity, activity.getString(R.string.ads_not_found))
                dialog.dismiss()
                onDialogDismiss?.invoke()
            }

            fun openPayWall() {
                dialog.dismiss()
                activity.startActivity(Intent(activity, PayWallActivity::class.java))
            }

            // The close button dismisses without calling onDialogDismiss.
            fun dismissDialog() {
                dialog.dismiss()
            }

            btnUpgrade.setOnClickListener { openPayWall() }
            btnClose.setOnClickListener { dismissDialog() }
            btnWatch.setOnClickListener {
                // An empty first id is passed when isRewardHF is false, while the fallback id is
                // passed in both cases.
                val type = if (isRewardHF) "YOUR_REWARD_CHARACTER_AD_UNIT_ID" else ""
                RewardAdsManage.showReward(
                    activity,
                    type,
                    "YOUR_REWARD_CHARACTER_FALLBACK_AD_UNIT_ID",
                    true,
                    userActionCallback = {
                        dialog.dismiss()
                        onRewardSuccess?.invoke()
                        ""
                    },
                    onFailed = {
                        showAdsNotFoundAndDismiss()
                        ""
                    }
                )
            }

            // Showing a dialog for a finishing or destroyed activity can fail with a window token
            // error. When the activity is gone, the dialog is built but never shown.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog.show()
            }
        }
    }
}
