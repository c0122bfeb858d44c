package com.galsavel.chatai.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> NativeFullScreenCharacter.initActions(target as NativeFullScreenCharacter, v)
            1 -> Onboarding4Activity.initActions(target as Onboarding4Activity, v)
            2 -> PopupNewUserActivity.initActions(target as PopupNewUserActivity, v)
            3 -> PopupOldUserActivity.initActions(target as PopupOldUserActivity, v)
            4 -> PrivacyPolicyActivity.goBack(target as PrivacyPolicyActivity, v)
            5 -> SetWidgetActivity.initActions(target as SetWidgetActivity, v)
            6 -> SettingActivity.showThemeDialogBottom(target as AlertDialog, v)
            7 -> SplashActivity.logAdImpressionCount(target as Ref.IntRef, v)
            8 -> SplashActivity2.logAdImpressionCount(target as SplashActivity2, v)
            9 -> TermPolicyActivity.goBack(target as TermPolicyActivity, v)
            10 -> ThankyouActivity.openAppSettings(target as ThankyouActivity, v)
            else -> WelcomeActivity.initActions(target as WelcomeActivity, v)
        }
    }
}
