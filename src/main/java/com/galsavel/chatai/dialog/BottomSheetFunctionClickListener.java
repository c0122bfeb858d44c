package com.galsavel.chatai.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;

/**
 * Sheet click that carries a callback. Type 0 goes to DialogPreviewCharacter, and every other
 * value goes to RewardDialogManager, with the callback passed through unchanged.
 */
public final class BottomSheetFunctionClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;
    public final Function0 callback;

    public BottomSheetFunctionClickListener(BottomSheetDialog dialog, Function0 callback, int type) {
        this.type = type;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:{
                DialogPreviewCharacter.Companion companion = (DialogPreviewCharacter.Companion) null;
                companion.handleSheetCallbackClick(dialog, callback, view);
                break;
            }
            default:{
                RewardDialogManager.Companion companion = (RewardDialogManager.Companion) null;
                companion.handleSheetCallbackClick(dialog, callback, view);
                break;
            }

        }
    }
}
