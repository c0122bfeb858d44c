package app.ads2

import ui.LoadingDialog

/**
 * Closes the loading dialog shown before an ad, then runs the caller's close action; kind 0 after a
 * shown ad, 1 after a failed one.
 */
class DialogCloseAction(
    private val onAdClose: () -> Unit,
    private val loadingDialog: LoadingDialog,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        onAdClose()
    }
}
