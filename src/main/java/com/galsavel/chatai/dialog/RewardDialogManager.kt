package com.galsavel.chatai.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.PayWallActivity
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.FreeChatManager
import com.galsavel.chatai.utils.RewardLimitManager
import com.galsavel.chatai.utils.Utils

/**
 * Bottom sheet offering three choices: watch a reward ad, open the paywall, or close.
 */
class RewardDialogManager {

    companion object {
        @JvmStatic
        fun showRewardDialog(
            activity: Activity,
            messageType: String,
            onRewardSuccess: (() -> Unit)? = null,
            onDialogDismiss: (() -> Unit)? = null
        ) {
            val dialog = BottomSheetDialog(activity)
            val freeChatManager: FreeChatManager = FreeChatManager.getInstance(activity)
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_reward, null)
            dialog.setContentView(dialogView)
            // Not cancelable, so only the buttons close it. onDialogDismiss fires only on Close or
            // when both reward slots are disabled, never on upgrade or reward success.
            dialog.setCancelable(false)
            // Half-transparent black (alpha 0x80) view placed at index 0 of the decor view, so it
            // draws beneath the sheet and dims the screen.
            val overlay = View(activity).apply {
                setBackgroundColor("#80000000".toColorInt())
            }

            (dialog.window?.decorView as ViewGroup).addView(overlay, 0)

            val btnWatch = dialogView.findViewById<LinearLayout>(R.id.btnWatch)
            val btnUpgrade = dialogView.findViewById<LinearLayout>(R.id.btnUpgrade)
            val btnClose = dialogView.findViewById<TextView>(R.id.btnClose)

            fun showAdsNotFoundToast() {
                Utils.showToast(activity, activity.getString(R.string.ads_not_found))
            }

            // Usage is decreased before onRewardSuccess runs, so the callback sees the updated
            // count.
            fun consumeUsageAndDismiss() {
                freeChatManager.decreaseUsage()
                dialog.dismiss()
                onRewardSuccess?.invoke()
            }

            fun dismissAndInvoke() {
                dialog.dismiss()
                onDialogDismiss?.invoke()
            }

            // Leaves without calling onDialogDismiss.
            fun openPayWall() {
                dialog.dismiss()
                activity.startActivity(Intent(activity, PayWallActivity::class.java))
            }


            fun handleWatchClick() {
                // Only "text" uses the text flags and ad ids. Every other value takes the image
                // path.
                when (messageType) {
                    "text" -> {
                        val isHF1Enabled = ConfigHelper.isRewardCredit1Enabled()

                        // With both slots disabled no ad is shown, and the dialog closes as if
                        // Close were pressed.
                        if (!isHF1Enabled && !ConfigHelper.isRewardCredit2Enabled()) {
                            dialog.dismiss()
                            onDialogDismiss?.invoke()
                            return
                        }

                        // The first id depends on slot 1 being enabled. The second id is always
                        // passed.
                        val adId = if (isHF1Enabled) "YOUR_REWARD_CREDIT_AD_UNIT_ID_1" else ""

                        RewardAdsManage.showReward(
                            activity,
                            adId,
                            "YOUR_REWARD_CREDIT_AD_UNIT_ID_2",
                            true,
                            {
                                consumeUsageAndDismiss()
                                ""
                            }
                        ) {
                            // On failure the dialog stays open, so the user can retry or choose
                            // another button.
                            showAdsNotFoundToast()
                            ""
                        }
                    }

                    else -> {
                        val isHF1Enabled = ConfigHelper.isRewardCreditImage1Enabled()

                        if (!isHF1Enabled && !ConfigHelper.isRewardCreditImage2Enabled()) {
                            dialog.dismiss()
                            onDialogDismiss?.invoke()
                            return
                        }

                        val adId = if (isHF1Enabled) "YOUR_REWARD_IMAGE_AD_UNIT_ID_1" else ""

                        // The image reward records a success in RewardLimitManager and calls
                        // calculatorImageGenerator(true) instead of decreaseUsage.
                        RewardAdsManage.showReward(
                            activity,
                            adId,
                            "YOUR_REWARD_IMAGE_AD_UNIT_ID_2",
                            true,
                            userActionCallback = {
                                RewardLimitManager.incrementSuccessCount(activity)
                                freeChatManager.calculatorImageGenerator(true)
                                dialog.dismiss()
                                onRewardSuccess?.invoke()
                                ""
                            },
                            onFailed = {
                                showAdsNotFoundToast()
                                ""
                            }
                        )
                    }
                }
            }
            btnUpgrade.setOnClickListener { openPayWall() }
            btnClose.setOnClickListener { dismissAndInvoke() }
            btnWatch.setOnClickListener { handleWatchClick() }

            // A window cannot be shown for a finishing or destroyed activity. In that case nothing
            // appears and no callback runs.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog.show()
            }
        }

        /**
         * Overload for Java callers without callbacks.
         */
        @JvmStatic
        fun showRewardDialog(activity: Activity, messageType: String) {
            showRewardDialog(activity, messageType, null, null)
        }
    }
}
