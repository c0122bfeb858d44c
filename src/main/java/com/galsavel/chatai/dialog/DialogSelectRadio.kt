/*
 * Builds and shows a dialog listing five aspect ratios in a vertical list. Whatever the adapter
 * reports as chosen reaches onSelected, after which the dialog closes.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.adapter.RadioAdapter
import com.galsavel.chatai.model.RadioModel

/** Picks the aspect ratio of a generated image; the dialog closes on a choice. */
class DialogSelectRadio {
    companion object {
        @JvmStatic
        fun showDialog(activity: Activity, currentRadio: String, onSelected: (String) -> Unit) {
            val dialog = Dialog(activity, R.style.CenterDialogTheme)
            // DialogSelectStyle uses the same dialog_radio layout, so the title is set here to
            // tell the two dialogs apart.
            dialog.setContentView(R.layout.dialog_radio)
            dialog.findViewById<TextView>(R.id.title).setText(R.string.radio)
            // Closing this way dismisses without calling onSelected, so no ratio is reported.
            dialog.findViewById<android.view.View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
            val radios = listOf(
                RadioModel(R.drawable.radio_1_1, "1:1"),
                RadioModel(R.drawable.radio_16_9, "16:9"),
                RadioModel(R.drawable.radio_9_16, "9:16"),
                RadioModel(R.drawable.radio_4_3, "4:3"),
                RadioModel(R.drawable.radio_3_4, "3:4")
            )
            dialog.findViewById<RecyclerView>(R.id.listRadio).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = RadioAdapter(radios, currentRadio) {
                    onSelected(it)
                    // onSelected runs before the dismiss, so the caller gets the choice while the
                    // dialog is still showing.
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }
}
