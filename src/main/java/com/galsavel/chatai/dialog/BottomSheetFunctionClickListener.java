package com.galsavel.chatai.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;

/**
 * Sheet click that carries a callback: DialogPreviewCharacter's chat button (type 0) and
 * RewardDialogManager's close button (every other value). Both dismiss the sheet, then run the
 * callback, as DialogPreviewPrompt.dismissAndInvokeFirst does.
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
                DialogPreviewPrompt.Companion.dismissAndInvokeFirst(dialog, callback);
                break;
            }
            default:{
                DialogPreviewPrompt.Companion.dismissAndInvokeFirst(dialog, callback);
                break;
            }

        }
    }
}
