package com.galsavel.chatai.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;

/**
 * Both types target DialogPreviewPrompt. Type 0 calls runSheetCallback, and any other value calls
 * finishSheetCallback.
 */
public final class BottomSheetFunction implements Function0 {
    public final int type;
    public final BottomSheetDialog dialog;
    public final Function0 callback;

    public BottomSheetFunction(BottomSheetDialog dialog, Function0 callback, int type) {
        this.type = type;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch(type){
            case 0:{
                BottomSheetDialog dialog = this.dialog;
                Function0 callback = this.callback;
                DialogPreviewPrompt.Companion companion = (DialogPreviewPrompt.Companion) null;
                obj = companion.runSheetCallback(dialog, callback);
                break;
            }
            default:{
                BottomSheetDialog dialog = this.dialog;
                Function0 callback = this.callback;
                DialogPreviewPrompt.Companion companion = (DialogPreviewPrompt.Companion) null;
                obj = companion.finishSheetCallback(dialog, callback);
                break;
            }

        }

        return obj;
    }
}
