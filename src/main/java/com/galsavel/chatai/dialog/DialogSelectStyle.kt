/*
 * Shows the given styles in a three-column grid inside the shared dialog_radio layout, passes the
 * chosen one to onSelected and closes. The close button dismisses without a choice.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.adapter.StyleAdapter
import com.galsavel.chatai.model.ImageStyle

/** Picks the style of a generated image from the server's list; the dialog closes on a choice. */
class DialogSelectStyle {
    companion object {
        @JvmStatic
        fun showDialog(activity: Activity, styles: List<ImageStyle>, currentStyle: String, onSelected: (String) -> Unit) {
            val dialog = Dialog(activity, R.style.CenterDialogTheme)
            dialog.setContentView(R.layout.dialog_radio)
            dialog.findViewById<TextView>(R.id.title).setText(R.string.style)
            dialog.findViewById<android.view.View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<RecyclerView>(R.id.listRadio).apply {
                // Three columns per row, so seven styles fill rows of 3, 3 and 1.
                layoutManager = GridLayoutManager(activity, 3)
                adapter = StyleAdapter(styles, currentStyle) {
                    onSelected(it)
                    // onSelected runs before the dismiss, so the caller handles the choice first.
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }
}
