/*
 * Shows a centered dialog as wide as the display, holding one image loaded from a URL, a progress
 * bar while it loads, and a close button. A weak reference to the last dialog lets showDialog
 * dismiss any earlier preview first, and dismissDialog clears that reference afterwards. A Glide
 * listener hides the progress bar whether the load succeeds or fails.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galsavel.chatai.R
import java.lang.ref.WeakReference

class DialogPreviewImage {
    companion object {
        private var currentDialogRef: WeakReference<Dialog>? = null

        @JvmStatic
        fun dismissDialog(activity: Activity) {
            currentDialogRef?.get()?.let { dialog ->
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
            // The reference is cleared even when the dialog was not dismissed, for example because
            // the activity was finishing, so later calls no longer see that dialog.
            currentDialogRef = null
        }


        @JvmStatic
        fun showDialog(activity: Activity, url: String) {
            dismissDialog(activity)
            val dialog = Dialog(activity, R.style.CenterDialogTheme)
            currentDialogRef = WeakReference(dialog)

            val view = activity.layoutInflater.inflate(R.layout.dialog_preview_image, null)
            dialog.setContentView(view)

            dialog.window?.let { window ->
                val attributes = window.attributes
                attributes.gravity = Gravity.CENTER
                // The width is the display's pixel width and the height is MATCH_PARENT, centered,
                // so the dialog spans the whole window area.
                attributes.width = activity.resources.displayMetrics.widthPixels
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = attributes
            }

            // Cấu hình UI
            val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
            val imvPreview = dialog.findViewById<ImageView>(R.id.imvPreview)
            val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)

            // If the URL fails to load, the error drawable shows the logo in place of the image.
            Glide.with(imvPreview.context)
                .load(url)
                .placeholder(R.drawable.logo_chatdi)
                .error(R.drawable.logo_chatdi)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        // Returning false in both callbacks lets Glide go on to put the result or
                        // the error drawable into the view. The listener itself only hides the
                        // progress bar.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }
                })
                .into(imvPreview)
            // Closing with this button leaves currentDialogRef set. A later dismissDialog finds
            // the dialog not showing and only clears the reference.
            btnClose.setOnClickListener { dialog.dismiss() }

            if (!activity.isFinishing && !activity.isDestroyed) {
                // On a finishing or destroyed activity, the dialog is created but not shown.
                dialog.show()
            }
        }
    }
}
