/*
 * Shows a centered confirmation dialog over an Activity and keeps at most one open, using a weakly
 * held reference in the companion object. showDialog first dismisses any earlier dialog, then
 * inflates the layout, sizes the window and wires both buttons. dismissDialog clears the reference
 * so the next call starts fresh.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import com.galsavel.chatai.R
import java.lang.ref.WeakReference

class DialogConfirmChange {
    companion object {
        private var currentDialogRef: WeakReference<Dialog>? = null

        @JvmStatic
        fun showDialog(activity: Activity, onConfirmed: (() -> Unit)? = null) {
            dismissDialog(activity)
            val dialog = Dialog(activity, R.style.CenterDialogTheme).apply {
                currentDialogRef = WeakReference(this)
                setContentView(activity.layoutInflater.inflate(R.layout.dialog_confirm, null))

                // On API 30 and later the width leaves out the system bar insets. Older versions
                // take the full display width from the deprecated metrics call.
                val windowWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics =
                        activity.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    windowMetrics.bounds.width() - insets.left - insets.right
                } else {
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    displayMetrics.widthPixels
                }
                // The window takes 80% of that width, so 1080 px gives 864 px, and its height
                // wraps the content.
                window?.setLayout(
                    (windowWidth * 0.8).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val btnCancel = findViewById<AppCompatButton>(R.id.btnCancel)
                val btnConfirm = findViewById<AppCompatButton>(R.id.btnConfirm)

                // The callback runs before the dialog closes. With no callback, confirming only
                // dismisses.
                btnConfirm.setOnClickListener {
                    onConfirmed?.invoke()
                    dismiss()
                }
                btnCancel.setOnClickListener { dismiss() }
                // A finishing or destroyed activity gets no show, but the reference set above is
                // still stored.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    show()
                }
            }
        }

        @JvmStatic
        fun dismissDialog(activity: Activity) {
            currentDialogRef?.get()?.let { dialog ->
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
            currentDialogRef = null
        }
    }
}
