package language

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import com.galsavel.chatai.dialog.PopupSelectFileManager

/**
 * One listener class serves many click targets. targetKey picks the branch and fixes the types
 * expected in targetArg and payload. A mismatch throws ClassCastException when the view is
 * clicked, not when the listener is built.
 */
class ClickDispatcher(
    val targetKey: Int,
    val targetArg: Any?,
    val payload: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (targetKey) {
            // Keys 0 and 1 pick the language through the adapter's listener. Key 0 requires a
            // FOLanguageSingleModel payload, while key 1 accepts any FOLanguageItem. With no
            // listener set on the adapter the click does nothing.
            0 -> (targetArg as LanguageAdapter2).listener?.invoke(payload as FOLanguageSingleModel)
            1 -> (targetArg as LanguageAdapter2).listener?.invoke(payload as FOLanguageItem)
            18 -> PopupSelectFileManager.onCameraClicked(targetArg as PopupWindow, payload as Activity, view)
            // The other keys (the app's popups, settings, adapters and dialogs) stand in
            // ClickDispatcherOtherBranches.kt, outside the build.
        }
    }
}
