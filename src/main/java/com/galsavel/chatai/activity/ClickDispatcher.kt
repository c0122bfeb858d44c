package com.galsavel.chatai.activity

import android.view.View

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 4, 9 and 10 run here; the other kinds stand in ClickDispatcherOtherBranches.kt,
        // outside the build.
        when (kind) {
            4 -> PrivacyPolicyActivity.goBack(target as PrivacyPolicyActivity, v)
            9 -> TermPolicyActivity.goBack(target as TermPolicyActivity, v)
            10 -> ThankyouActivity.openAppSettings(target as ThankyouActivity, v)
        }
    }
}
