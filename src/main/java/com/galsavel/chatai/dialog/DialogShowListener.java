package com.galsavel.chatai.dialog;

import android.content.DialogInterface;

/**
 * Show hook shared by three sheets. Type 0 is DialogHome, 1 is DialogPreviewCharacter, and any
 * other value is DialogPreviewPrompt.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int type;
    public DialogShowListener(int type) {
        this.type = type;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch(type){
            case 0:{
                DialogHome.Companion companion = (DialogHome.Companion) null;
                companion.onDialogShown(dialog);
                break;
            }
            case 1:{
                DialogPreviewCharacter.Companion companion = (DialogPreviewCharacter.Companion) null;
                companion.onDialogShown(dialog);
                break;
            }
            default:{
                DialogPreviewPrompt.Companion companion = (DialogPreviewPrompt.Companion) null;
                companion.onDialogShown(dialog);
            }

        }
    }
}
