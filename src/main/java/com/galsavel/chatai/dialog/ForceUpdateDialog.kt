/*
 * Shows a dialog that cannot be cancelled and that sends the user to the app's store listing. It
 * tries the market: scheme first, then the web listing, then falls back to a toast. show builds a
 * new Dialog on each call and keeps it so that dismiss can close it. setupViews wires the buttons
 * before the dialog is shown, and the exit button is visible only when allowExit is true.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import com.galsavel.chatai.R

class ForceUpdateDialog(private val context: Context) {

    /**
     * Set by show and cleared by dismiss, so it is null before the first show and after dismiss.
     */
    private var dialog: Dialog? = null
    private var currentVersion: String = ""
    private var latestVersion: String = ""

    fun show(
        currentVersion: String,
        latestVersion: String,
        allowExit: Boolean = false
    ) {
        this.currentVersion = currentVersion
        this.latestVersion = latestVersion

        val dialog = Dialog(context)
        this.dialog = dialog
        dialog.apply {
            // This must come before setContentView, because Android rejects window feature
            // requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_force_update)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            // Back presses and outside taps cannot close the dialog, so the only ways out are the
            // update button, the exit button when allowed, or dismiss.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Buttons are looked up on the dialog, so this must run after setContentView; the safe
            // calls skip any id missing from the layout.
            setupViews(this, allowExit)
            show()
        }
    }

    private fun setupViews(dialog: Dialog, allowExit: Boolean) {
        dialog.apply {
            findViewById<Button>(R.id.btnUpdate)?.setOnClickListener {
                openPlayStore()
            }

            findViewById<Button>(R.id.btnExit)?.apply {
                visibility = if (allowExit) View.VISIBLE else View.GONE
                // Finishing works only when the constructor received an Activity; with any other
                // Context the cast yields null and the click does nothing.
                setOnClickListener {
                    (this@ForceUpdateDialog.context as? Activity)?.finish()
                }
            }
        }
    }

    private fun openPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "market://details?id=${context.packageName}".toUri()
                // NEW_TASK lets startActivity succeed when the stored Context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // If no installed app handles the market: scheme, startActivity throws, so the same
            // listing is tried as a web page.
            try {
                val webIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = "https://play.google.com/store/apps/details?id=${context.packageName}".toUri()
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(webIntent)
            } catch (ex: Exception) {
                // This is the last resort, reached only when neither intent could be started.
                Toast.makeText(
                    context,
                    "Please update the app from Google Play Store",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Does nothing when no dialog is held; clearing the field drops the reference to the dialog
     * and its Context.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
