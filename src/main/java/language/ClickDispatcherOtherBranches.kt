package language

import android.view.View
import android.app.Activity
import android.app.Dialog
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.galsavel.chatai.activity.PopupNewUserActivity
import com.galsavel.chatai.activity.PopupOldUserActivity
import com.galsavel.chatai.activity.SettingActivity
import com.galsavel.chatai.adapter.AITabAdapter
import com.galsavel.chatai.adapter.CharacterAdapter
import com.galsavel.chatai.adapter.CharacterHomeAdapter
import com.galsavel.chatai.adapter.ChatHistoryAdapter
import com.galsavel.chatai.adapter.ImageAdapter
import com.galsavel.chatai.adapter.ImageGeneratorAdapter
import com.galsavel.chatai.adapter.PremiumAdapter
import com.galsavel.chatai.adapter.RadioAdapter
import com.galsavel.chatai.adapter.ReportAdapter
import com.galsavel.chatai.adapter.StyleAdapter
import com.galsavel.chatai.adapter.SuggestAdapter
import com.galsavel.chatai.dialog.DialogConfirmChange
import com.galsavel.chatai.fragment.History
import com.galsavel.chatai.model.ChatHistory
import com.galsavel.chatai.utils.FreeChatManager

/**
 * The keys 2 to 17 and the else branch of ClickDispatcher.onClick, moved here unchanged: they call the app's popups,
 * settings, adapters and dialogs, which are not all in the build.
 */
internal fun ClickDispatcher.onOtherClick(view: View) {
    when (targetKey) {
            2 -> Snackbar.a(targetArg as Snackbar, payload as View.OnClickListener, view)
            3 -> PopupNewUserActivity.onWatchRewardClicked(targetArg as PopupNewUserActivity, payload as FreeChatManager, view)
            4 -> PopupOldUserActivity.onWatchClick(targetArg as PopupOldUserActivity, payload as FreeChatManager, view)
            5 -> SettingActivity.requestBatteryExemption(targetArg as SettingActivity, payload as AlertDialog, view)
            6 -> AITabAdapter.onTabClick(targetArg as AITabAdapter, payload as AITabAdapter.TabViewHolder, view)
            7 -> CharacterAdapter.ImageGeneratorViewHolder.onItemClick(targetArg as CharacterAdapter.ImageGeneratorViewHolder, payload as CharacterAdapter, view)
            8 -> CharacterHomeAdapter.CharacterHomeHolder.onItemClick(targetArg as CharacterHomeAdapter.CharacterHomeHolder, payload as CharacterHomeAdapter, view)
            9 -> ChatHistoryAdapter.onHistoryClick(targetArg as ChatHistoryAdapter, payload as ChatHistory, view)
            10 -> ImageAdapter.ImageViewHolder.onImageClick(targetArg as ImageAdapter.ImageViewHolder, payload as ImageAdapter, view)
            11 -> ImageGeneratorAdapter.ImageGeneratorViewHolder.onItemClick(targetArg as ImageGeneratorAdapter.ImageGeneratorViewHolder, payload as ImageGeneratorAdapter, view)
            12 -> PremiumAdapter.ImageViewHolder.onImageClick(targetArg as PremiumAdapter.ImageViewHolder, payload as PremiumAdapter, view)
            13 -> RadioAdapter.RadioViewHolder.onRadioClick(targetArg as RadioAdapter.RadioViewHolder, payload as RadioAdapter, view)
            // Unlike the other holder keys, 14 passes the adapter itself as targetArg, not a view
            // holder.
            14 -> ReportAdapter.ReportViewHolder.onReportClick(targetArg as ReportAdapter, payload as String, view)
            15 -> StyleAdapter.StyleViewHolder.onStyleClick(targetArg as StyleAdapter.StyleViewHolder, payload as StyleAdapter, view)
            16 -> SuggestAdapter.invokeSuggestClick(
                targetArg as SuggestAdapter,
                payload as String,
                view
            )
            // This cast checks only that targetArg is a no-argument function. The Unit return type
            // is erased and not verified.
            17 -> DialogConfirmChange.onConfirmClick(targetArg as () -> Unit, payload as Dialog, view)
            // Any key outside 0 to 18 lands in the else branch, so an unknown key fails with
            // ClassCastException unless targetArg is a History.
            else -> History.onDialogClick(targetArg as History, payload as AlertDialog, view)
    }
}
