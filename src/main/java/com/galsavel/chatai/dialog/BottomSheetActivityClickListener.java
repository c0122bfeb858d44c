/*
 * Forwards a click, together with the bottom sheet and its Activity, to a companion handler chosen
 * by type. Type 0 goes to DialogHome and every other value to RewardDialogManager. The sheet and
 * Activity are fixed at construction and passed on unchanged.
 */
package com.galsavel.chatai.dialog;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetActivityClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;
    public final Activity activity;

    public BottomSheetActivityClickListener(BottomSheetDialog dialog, Activity activity, int type) {
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:{
                DialogHome.Companion companion = (DialogHome.Companion) null;
                companion.handleSheetActivityClick(dialog, activity, view);
                break;
            }
            // Any nonzero type lands here, not only 1.
            default:{
                RewardDialogManager.Companion companion = (RewardDialogManager.Companion) null;
                companion.handleSheetActivityClick(dialog, activity, view);
            }

        }
    }
}
