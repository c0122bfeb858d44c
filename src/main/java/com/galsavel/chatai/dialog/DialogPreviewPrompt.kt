/*
 * Builds and shows a non-cancelable, full-screen bottom sheet that previews an image-generator
 * item, either as a video player or as a rounded thumbnail, with a try button that may first show
 * an interstitial ad. showDialog stores the new dialog in a weak static reference that
 * dismissDialog later reads, may start preloading an ad, wires the buttons, and shows the sheet
 * only while the activity is alive. Tapping try either hands control to the ad shower with two
 * dismiss-and-callback helpers or dismisses at once and runs onSkipped. Every dismissal releases
 * the video player, if one was created, through a shared holder.
 */
package com.galsavel.chatai.dialog

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class DialogPreviewPrompt {
    companion object {

        /**
         * Only the most recent dialog is tracked; each showDialog call overwrites it. The weak
         * reference lets the dialog, and the activity it holds, be collected without this static
         * field keeping them alive.
         */
        private var currentDialogRef: WeakReference<BottomSheetDialog>? = null

        @JvmStatic
        fun showDialog(
            activity: Activity,
            item: ImageGeneratorItem,
            isShowAd: Boolean,
        ) {
            // Passes no loader, shower or scope, so neither the ad preload nor the ad gate can
            // run, and try simply dismisses the sheet.
            showDialog(activity, item, isShowAd, null, null)
        }

        @JvmStatic
        fun showDialog(
            activity: Activity,
            item: ImageGeneratorItem,
            isShowAd: Boolean,
            onSkipped: (() -> Unit)? = null,
            onAdNotFound: (() -> Unit)? = null,
            loader: InterstitialAdLoader? = null,
            shower: InterstitialAdShower? = null,
            scope: CoroutineScope? = null,
        ) {
            val dialog = BottomSheetDialog(activity)
            currentDialogRef = WeakReference(dialog)

            val dlView =
                activity.layoutInflater.inflate(R.layout.dialog_preview_prompt, null)
            dialog.setContentView(dlView)
            // Back press and outside taps do nothing; the sheet closes only through the close or
            // try buttons, a player callback, or dismissDialog.
            dialog.setCancelable(false)

            // With no layout limits and decor not fitting system windows, the sheet draws under
            // the system bars; the navigation bar is hidden and comes back only briefly on swipe.
            dialog.window?.let { window ->
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                )

                WindowCompat.setDecorFitsSystemWindows(window, false)
                val controller =
                    WindowCompat.getInsetsController(window, window.decorView)
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            dialog.setOnShowListener {
                // The bottom sheet container can be found and resized only once the dialog is
                // showing.
                expandBottomSheet(it)
            }

            // dim layer behind the sheet content
            (dialog.window?.decorView as ViewGroup).let { decor ->
                val dimView =
                    View(activity).apply { setBackgroundColor(Color.parseColor("#50000000")) }
                // Index 0 places the dim view beneath the decor's existing children, so it sits
                // behind the sheet.
                decor.addView(dimView, 0)
            }

            // Read once and used twice: for the preload check here and for the ad gate on try.
            val interTry = ConfigHelper.isInterTryImageGen1Enabled()
            // Preloading runs only when ads are allowed, no high-floor IMAGE_GEN ad is already
            // held, a loader and scope were passed, and remote config enables the retry.
            if (interTry && isShowAd
                && !InterstitialAdRepository.getInstance()
                    .hasHighFloorAd(InterstitialAdRepository.AdType.IMAGE_GEN)
                && loader != null && scope != null
                && RemoteConfigManager.enableRetryHFInterTryImageGen()
            )
                loader.loadAdInterTry(activity as AppCompatActivity, scope)

            val btnClose = dlView.findViewById<ImageView>(R.id.btnClose)
            val btnTry = dlView.findViewById<AppCompatButton>(R.id.btnTry)
            val imgView = dlView.findViewById<ShapeableImageView>(R.id.imgView)
            val txtPrompt = dlView.findViewById<TextView>(R.id.txtPrompt)
            val txtDescription = dlView.findViewById<TextView>(R.id.txtDescription)
            val frVideo = dlView.findViewById<FrameLayout>(R.id.frVideo)
            val icType = dlView.findViewById<ImageView>(R.id.icType)

            txtPrompt.text = item.name
            txtDescription.text = item.description

            val tvType = dlView.findViewById<TextView>(R.id.tvType)
            // Fills the number_image string with the item's minimum input image count.
            val txtNumberImage =
                activity.getString(
                    R.string.number_image,
                    item.input?.image?.min
                )
            tvType.text = txtNumberImage

            val tvCredit = dlView.findViewById<TextView>(R.id.tvCredit)
            // Only an output of exactly "image" gets the 1-credit label; any other value,
            // including null, gets the 20-credit label.
            val textCredit =
                if (item.output == "image") activity.getString(R.string._1_credit) else activity.getString(
                    R.string._20_credit
                )
            tvCredit.text = textCredit

            // Holds the player so the dismiss listener registered later can reach it; it stays
            // null when the item is shown as an image.
            val playerHolder = Ref.ObjectRef<DialogVideoPlayer.ExoPlayerVideoPlayer?>()
            // A plain substring test: any thumbnail containing "mp4" or "webm" anywhere counts as
            // video. An output of "video" with a .png thumbnail still goes to the player.
            if (item.thumbnail?.contains("mp4") == true
                || item.thumbnail?.contains("webm") == true
                || item.output == "video"
            ) {

                frVideo.visibility = View.VISIBLE
                imgView.visibility = View.GONE

                // The player receives two callbacks, one that switches to the static thumbnail and
                // one that dismisses the sheet.
                playerHolder.element = DialogVideoPlayer.ExoPlayerVideoPlayer(
                    activity,
                    dlView,
                    item.thumbnail.toString(),
                    null,
                    { loadThumbnailImage(frVideo, imgView, item) },
                    { dismissSheet(dialog) }
                )

            } else {
                loadThumbnailImage(frVideo, imgView, item)
            }

            btnTry.setOnClickListener {
                // show interstitial before continuing when allowed
                if (shower != null && loader != null && scope != null
                    && (interTry || ConfigHelper.isInterTryImageGen2Enabled())
                    && !BillingClientManager.getInstance().hasActiveSubscription()
                    && isShowAd
                ) {
                    val adInterstitial =
                        InterstitialAdRepository.getInstance()
                            .getAd(InterstitialAdRepository.AdType.IMAGE_GEN)
                    // When no IMAGE_GEN ad is ready, a toast is shown and onAdNotFound runs, but
                    // the sheet stays open.
                    if (adInterstitial != null) {
                        shower.showAd(
                            activity as AppCompatActivity,
                            InterstitialAdRepository.AdType.IMAGE_GEN,
                            { dismissAndInvokeFirst(dialog, onSkipped) },
                            { dismissAndInvokeSecond(dialog, onAdNotFound) },
                        )
                    } else {
                        Utils.showToast(
                            activity,
                            activity.getString(R.string.ads_not_found)
                        )
                        onAdNotFound?.invoke()
                    }
                } else {
                    dialog.dismiss()
                    onSkipped?.invoke()
                }
            }

            btnClose.setOnClickListener { dialog.dismiss() }
            // Runs on every dismissal path, so the player is released whether the sheet closes
            // from a button, an ad callback or dismissDialog.
            dialog.setOnDismissListener { cleanupVideoOnDismiss(playerHolder, it) }
            // If the activity is finishing or destroyed, nothing is shown, but the dialog is still
            // the one stored in currentDialogRef.
            if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
        }

        @JvmStatic
        fun dismissDialog(activity: Activity) {
            // Acts only if the last dialog is still referenced and showing, and only if the passed
            // activity is neither finishing nor destroyed.
            currentDialogRef?.get()?.let { dialog ->
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
        }

        /**
         * Opens the sheet fully with a zero peek height and sizes its container to wrap content,
         * so it matches its content height.
         */
        fun expandBottomSheet(dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
                val lp = sheet.layoutParams
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                sheet.layoutParams = lp
            }
        }

        /**
         * Passed to the ad shower as its first callback: closes the sheet, then runs onSkipped if
         * given.
         */
        fun dismissAndInvokeFirst(
            dialog: BottomSheetDialog,
            onSkipped: (() -> Unit)?,
        ) {
            dialog.dismiss()
            onSkipped?.invoke()
        }

        /**
         * Passed to the ad shower as its second callback: closes the sheet, then runs onAdNotFound
         * if given.
         */
        fun dismissAndInvokeSecond(
            dialog: BottomSheetDialog,
            onAdNotFound: (() -> Unit)?,
        ) {
            dialog.dismiss()
            onAdNotFound?.invoke()
        }

        fun dismissSheet(dialog: BottomSheetDialog) {
            dialog.dismiss()
        }

        private fun loadThumbnailImage(
            frVideo: FrameLayout,
            imgView: ShapeableImageView,
            item: ImageGeneratorItem,
        ) {
            // Also called from the player callback, so it must hide the video frame, not only load
            // the image.
            frVideo.visibility = View.GONE
            imgView.visibility = View.VISIBLE
            // Shows the logo while loading, decodes at 500 by 500, and rounds the corners with a
            // radius of 20 pixels.
            Glide.with(imgView.context)
                .load(item.thumbnail)
                .placeholder(R.drawable.logo_chatdi)
                .override(500, 500)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(imgView)
        }

        private fun cleanupVideoOnDismiss(
            playerHolder: Ref.ObjectRef<DialogVideoPlayer.ExoPlayerVideoPlayer?>,
            dialog: DialogInterface,
        ) {
            // Does nothing for image items, where the holder was never set.
            playerHolder.element?.cleanup()
        }
    }
}
