package com.galsavel.chatai.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click routing for the same three sheets as DialogShowListener. Type 0 is DialogHome, 1 is
 * DialogPreviewCharacter, and any other value is DialogPreviewPrompt; each is the button that
 * closes the sheet.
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
                dialog.dismiss();
                break;
            }
            case 1:{
                dialog.dismiss();
                break;
            }
            default:{
                dialog.dismiss();
            }

        }
    }
}
