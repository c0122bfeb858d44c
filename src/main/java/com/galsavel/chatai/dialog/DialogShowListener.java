/*
 * Show hook for bottom sheets, run when the dialog first appears. Type 0 lets DialogHome adjust
 * the sheet, and every other value expands it through DialogPreviewPrompt.
 */
package com.galsavel.chatai.dialog;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int type;
    public DialogShowListener(int type) {
        this.type = type;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch(type){
            case 0:{
                DialogHome.Companion.adjustBottomSheet(dialog);
                break;
            }
            case 1:{
                // DialogPreviewCharacter's show hook does this same expand inline.
                DialogPreviewPrompt.Companion.expandBottomSheet(dialog);
                break;
            }
            // Any value other than 0 or 1 performs the same expand as case 1.
            default:{
                DialogPreviewPrompt.Companion.expandBottomSheet(dialog);
            }

        }
    }
}
