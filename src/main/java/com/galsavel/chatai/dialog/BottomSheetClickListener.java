package com.galsavel.chatai.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click routing for the same three sheets as DialogShowListener. Type 0 is DialogHome, 1 is
 * DialogPreviewCharacter, and any other value is DialogPreviewPrompt.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:{
                DialogHome.Companion companion = (DialogHome.Companion) null;
                companion.handleSheetClick(dialog, view);
                break;
            }
            case 1:{
                DialogPreviewCharacter.Companion companion = (DialogPreviewCharacter.Companion) null;
                companion.handleSheetClick(dialog, view);
                break;
            }
            default:{
                DialogPreviewPrompt.Companion companion = (DialogPreviewPrompt.Companion) null;
                companion.handleSheetClick(dialog, view);
            }

        }
    }
}
