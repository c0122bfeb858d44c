/*
 * Routes a click to one of two dialog handlers, picked by which constructor built the listener.
 * Both constructors take the same Activity and Dialog in opposite order, and that order alone sets
 * type: 0 goes to DialogRewardLimit's companion, 1 to RewardDialogUnlockCharacter's.
 */
package com.galsavel.chatai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class ActivityDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;
    public final Dialog dialog;

    public ActivityDialogClickListener(Activity activity, Dialog dialog) {
        this.type = 0;
        this.activity = activity;
        this.dialog = dialog;
    }

    public ActivityDialogClickListener(Dialog dialog, Activity activity) {
        this.type = 1;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 falls to default, so the (Dialog, Activity) constructor's 1
        // reaches RewardDialogUnlockCharacter along with the clicked view.
        switch(type){
            case 0:{
                Activity activity = this.activity;
                Dialog dialog = this.dialog;
                DialogRewardLimit.Companion companion = (DialogRewardLimit.Companion) null;
                companion.handleActivityDialogClick(activity, dialog, view);
                break;
            }
            default:{
                Activity activity = this.activity;
                Dialog dialog = this.dialog;
                RewardDialogUnlockCharacter.Companion companion = (RewardDialogUnlockCharacter.Companion) null;
                companion.handleActivityDialogClick(activity, dialog, view);
            }

        }
    }
}
