package com.galsavel.chatai.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/*
 * The kinds of ClickDispatcher.onClick other than 4, 9 and 10, moved here unchanged. Nothing in the
 * app creates a ClickDispatcher of these kinds, and the members they call (the screens'
 * initActions, SettingActivity.showThemeDialogBottom, the splash screens' logAdImpressionCount) are
 * not in the tree, so this file stays out of the build.
 */
internal fun ClickDispatcher.onClickOtherKinds(v: View) {
        when (kind) {
            0 -> NativeFullScreenCharacter.initActions(target as NativeFullScreenCharacter, v)
            1 -> Onboarding4Activity.initActions(target as Onboarding4Activity, v)
            2 -> PopupNewUserActivity.initActions(target as PopupNewUserActivity, v)
            3 -> PopupOldUserActivity.initActions(target as PopupOldUserActivity, v)
            5 -> SetWidgetActivity.initActions(target as SetWidgetActivity, v)
            6 -> SettingActivity.showThemeDialogBottom(target as AlertDialog, v)
            7 -> SplashActivity.logAdImpressionCount(target as Ref.IntRef, v)
            8 -> SplashActivity2.logAdImpressionCount(target as SplashActivity2, v)
            else -> WelcomeActivity.initActions(target as WelcomeActivity, v)
        }
}
