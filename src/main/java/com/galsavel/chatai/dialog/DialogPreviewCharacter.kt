/*
 * Builds and shows a bottom sheet that previews a character's picture, name and description, with
 * a chat button that runs an optional callback. A weak reference keeps the last sheet shown,
 * without the static field holding that dialog alive. Each showDialog call uses it to dismiss the
 * previous sheet first, so only one preview is on screen at a time. The window draws under the
 * system bars with the navigation bar hidden, and an on-show listener expands the sheet fully.
 */
package com.galsavel.chatai.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.galsavel.chatai.R
import com.galsavel.chatai.model.CharacterModel
import java.lang.ref.WeakReference

class DialogPreviewCharacter {
    companion object {
        private var currentDialogRef: WeakReference<BottomSheetDialog>? = null

        /** 🔹 Hàm tiện ích dùng lại được */
        @JvmStatic
        fun dismissDialog(activity: Activity) {
            // The sheet is dismissed only if it is still showing and the passed activity is
            // neither finishing nor destroyed. The reference stays set after this.
            currentDialogRef?.get()?.let { dialog ->
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        @SuppressLint("SetTextI18n")
        fun showDialog(activity: Activity, item: CharacterModel, isShowAd: Boolean, onStartChat: (() -> Unit)? = null) {
            dismissDialog(activity)

            val dialog = BottomSheetDialog(activity)
            // The reference is replaced before the sheet is shown, so it points to this sheet even
            // if the final check below skips show.
            currentDialogRef = WeakReference(dialog)

            val view = activity.layoutInflater.inflate(R.layout.dialog_preview_character, null)
            dialog.setContentView(view)

            // Draw without layout limits and hide the navigation bar
            dialog.window?.apply {
                // FLAG_LAYOUT_NO_LIMITS, together with decorFitsSystemWindows set to false, lets
                // the window content extend under the system bars instead of being inset.
                setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                WindowCompat.setDecorFitsSystemWindows(this, false)
                WindowCompat.getInsetsController(this, decorView).apply {
                    // Ẩn navigation bar khi vẫn giữ trạng thái immersive
                    hide(WindowInsetsCompat.Type.navigationBars())
                    // Cho phép swipe để tạm hiện bars khi cần
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
            // Expand the sheet fully once it is shown
            dialog.setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                // With the state expanded and the peek height set to 0, the sheet opens at full
                // height and has no partly visible collapsed position. WRAP_CONTENT keeps the
                // container only as tall as its layout.
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = 0
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    bottomSheet.layoutParams = layoutParams
                }
            }
            // Dimmed background behind the sheet, added before the dialog is shown
            val decorView = dialog.window?.decorView as ViewGroup
            val bg = View(activity)
            bg.setBackgroundColor(Color.parseColor("#50000000"))
            // Index 0 places the dim view below every other child of the decor view, so it is
            // drawn behind the sheet content.
            decorView.addView(bg, 0)

            // Bind views
            val btnClose = view.findViewById<ImageView>(R.id.btnClose)
            val btnChat = view.findViewById<AppCompatButton>(R.id.btnChat)
            val imgAvt = view.findViewById<ShapeableImageView>(R.id.imgView)
            val txtBio = view.findViewById<TextView>(R.id.txtBio)
            val txtName = view.findViewById<TextView>(R.id.txtName)
            // Glide ties the load to the image view's context, shows the logo while loading, and
            // rounds the corners with a radius of 20 pixels.
            Glide.with(imgAvt.context)
                .load(item.picture)
                .placeholder(R.drawable.logo_chatdi)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(imgAvt)
            txtBio.text = "👋" + item.description
            txtName.text = item.name
            // Events
            btnChat.setOnClickListener {
                // The sheet is dismissed before the callback runs, so the callback sees it already
                // closing.
                dialog.dismiss()
                onStartChat?.invoke()
            }
            btnClose.setOnClickListener { dialog.dismiss() }

            // Hiển thị dialog
            if (!activity.isFinishing && !activity.isDestroyed) {
                // If the activity is finishing or destroyed, the sheet is built but never shown.
                dialog.show()
            }

        }
    }

}
