/*
 * Shows a bottom sheet promoting an upgrade, with an animated image, a gradient title and two
 * buttons. One button closes the sheet; the other closes it and opens PayWallActivity. When the
 * sheet is shown, adjustBottomSheet forces it fully expanded with a wrapped height. A weak
 * reference in the companion object tracks the sheet, so a new showDialog call first dismisses the
 * old one.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.PayWallActivity
import com.galsavel.chatai.utils.GradientUtils
import java.lang.ref.WeakReference

class DialogHome {
    companion object {
        private var currentDialogRef: WeakReference<BottomSheetDialog>? = null
        @JvmStatic
        fun showDialog(activity: Activity) {
            dismissDialog(activity)
            val dialog = BottomSheetDialog(activity).apply {
                currentDialogRef = WeakReference(this)
                val view = activity.layoutInflater.inflate(R.layout.dialog_home, null)
                setContentView(view)
                // The adjustment runs once the sheet is shown, and it receives the dialog as a
                // DialogInterface.
                setOnShowListener {
                    adjustBottomSheet(it)
                }
                // Dimmed backdrop placed behind the sheet content
                val decorView = window?.decorView as ViewGroup
                val scrim = View(activity).apply {
                    setBackgroundColor(Color.parseColor("#50000000"))
                }
                // Index 0 puts the scrim below the decor view's existing children, so it sits
                // behind the sheet.
                decorView.addView(scrim, 0)

                val btnOk = view.findViewById<AppCompatButton>(R.id.btnOk)
                val btnUpgrade = view.findViewById<AppCompatButton>(R.id.btnUpgrade)
                val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                val ivPlayer = view.findViewById<ImageView>(R.id.imgView)

                GradientUtils.applyGradientToText(activity, tvTitle)
                // The GIF loads at full size, and a quarter-size request for the same resource is
                // shown as the thumbnail until the full image is ready.
                Glide.with(ivPlayer.context)
                    .asDrawable()
                    .load(R.drawable.gif_home)
                    .thumbnail(
                        Glide.with(ivPlayer.context)
                            .asDrawable()
                            .load(R.drawable.gif_home)
                            .sizeMultiplier(0.25f)
                    )
                    .into(ivPlayer)
                btnOk.setOnClickListener { dismiss() }
                btnUpgrade.setOnClickListener {
                    dismiss()
                    activity.startActivity(Intent(activity, PayWallActivity::class.java))
                }
                if (!activity.isFinishing && !activity.isDestroyed) {
                    show()
                }
            }
        }
        @JvmStatic
        fun dismissDialog(activity: Activity) {
            // The reference is not cleared here. A later call reads it again, and the isShowing
            // check stops a second dismiss.
            currentDialogRef?.get()?.let { dialog ->
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
        }

        /**
         * The cast means this must only receive a BottomSheetDialog. If the bottom sheet view is
         * missing, nothing happens.
         */
        fun adjustBottomSheet(dialogInterface: DialogInterface) {
            val sheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Expanded state with a peek height of zero makes the sheet open fully instead of
                // stopping at a partial height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
                val layoutParams = it.layoutParams
                // Wrap content keeps the sheet only as tall as its layout.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = layoutParams
            }
        }

    }
}
