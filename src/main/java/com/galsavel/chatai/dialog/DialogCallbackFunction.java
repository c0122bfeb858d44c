/*
 * Wraps a Dialog and a callback as a no-argument Kotlin function. The constructor's argument order
 * sets type: callback first gives 0 and goes to DialogDownload's companion, while dialog first
 * gives 1 and goes to RewardDialogUnlockCharacter's. invoke hands both to runDialogCallback.
 */
package com.galsavel.chatai.dialog;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackFunction implements Function0 {
    public final int type;
    public final Dialog dialog;
    public final Function0 callback;

    public DialogCallbackFunction(Function0 callback, Dialog dialog) {
        this.type = 0;
        this.callback = callback;
        this.dialog = dialog;
    }

    public DialogCallbackFunction(Dialog dialog, Function0 callback) {
        this.type = 1;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch(type){
            case 0:{
                Dialog dialog = this.dialog;
                Function0 callback = this.callback;
                DialogDownload.Companion companion = (DialogDownload.Companion) null;
                obj = companion.runDialogCallback(dialog, callback);
                break;
            }
            default:{
                Dialog dialog = this.dialog;
                Function0 callback = this.callback;
                RewardDialogUnlockCharacter.Companion companion = (RewardDialogUnlockCharacter.Companion) null;
                obj = companion.runDialogCallback(dialog, callback);
                break;
            }
        }

        // Returns whatever runDialogCallback produced, rather than a fixed Unit value.
        return obj;
    }
}
