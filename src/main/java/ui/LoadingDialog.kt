package ui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * The spinner shown over the screen while a full-screen ad is about to show.
 */
class LoadingDialog(context: Context, val kind: Int) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
    }
}
