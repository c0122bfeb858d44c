/*
 * Shows a centered download dialog whose button either runs the caller's callback at once or puts
 * a rewarded ad in front of it. Two remote-config flags and the subscription state are read when
 * the button is clicked, not when the dialog is built. A weak reference in the companion object
 * tracks the current dialog, and showDialog dismisses any previous one first.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.GradientUtils
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import java.lang.ref.WeakReference

class DialogDownload {
    companion object {
        private var currentDialogRef: WeakReference<Dialog>? = null

        @JvmStatic
        fun showDialog(
            activity: Activity,
            onRewardCompleted: (() -> Unit)? = null,
        ) {
            dismissDialog(activity)
            val dialog = Dialog(activity, R.style.CenterDialogTheme).apply {
                currentDialogRef = WeakReference(this)
                setContentView(activity.layoutInflater.inflate(R.layout.dialog_download, null))
                val tvTitle = findViewById<TextView>(R.id.tvTitle)
                val btnCancel = findViewById<AppCompatButton>(R.id.btnCancel)
                val btnDownload = findViewById<LinearLayout>(R.id.btnDownload)
                val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                val txtFree = findViewById<TextView>(R.id.txtFree)

                GradientUtils.applyGradientToText(activity, tvTitle)
                // Holds the first ad unit id passed to RewardAdsManage and is reset on every
                // click.
                var adsId: String?
                btnDownload.setOnClickListener {
                    // With both remote flags off, the download goes ahead with no subscription
                    // check and no ad.
                    if (RemoteConfigManager.enableDownload1
                        || RemoteConfigManager.enableDownload2
                    ) {
                        // Subscribers skip the ad and get the callback right away.
                        if (BillingClientManager.getInstance().hasActiveSubscription()) {
                            onRewardCompleted?.let { it() }
                            dismiss()
                        } else {
                            // If only the second flag is on, this id stays the empty string, and
                            // only the second id passed below is non-empty.
                            adsId = ""
                            if (RemoteConfigManager.enableDownload1) {
                                adsId = "YOUR_REWARD_DOWNLOAD_AD_UNIT_ID_1"
                            }
                            // The success lambda runs the callback and closes the dialog. The
                            // failure lambda shows a toast and leaves the dialog open, so the user
                            // can retry or cancel. Both lambdas end with an empty string as their
                            // result.
                            RewardAdsManage.showReward((activity),
                                adsId!!,
                                "YOUR_REWARD_DOWNLOAD_AD_UNIT_ID_2",
                                true,
                                {
                                    onRewardCompleted?.let { it() }
                                    dismiss()
                                    ""
                                },
                                {
                                    Utils.showToast(activity,
                                        activity.getString(R.string.ads_not_found))
                                    ""
                                })
                        }
                    } else {
                        onRewardCompleted?.let { it() }
                        dismiss()
                    }
                }
                btnCancel.setOnClickListener { dismiss() }
                // A finishing or destroyed activity gets no show.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    show()
                }
            }
        }

        @JvmStatic
        fun dismissDialog(activity: Activity) {
            // The dialog is dismissed only while it is showing and the activity is alive. The
            // reference is dropped either way.
            currentDialogRef?.get()?.let { dialog ->
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
            currentDialogRef = null
        }
    }
}
