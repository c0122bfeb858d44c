package com.galsavel.chatai.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * One click listener shared by several dialogs. Type 0 to 3 picks the dialog, and any other value
 * goes to RewardDialogUnlockCharacter; each is the dialog's cancel or close button.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Changing these case numbers breaks every caller that builds this listener with a fixed
        // type.
        switch(type){
            case 0:{
                dialog.dismiss();
                break;
            }
            case 1:{
            dialog.dismiss();
            break;
            }
            case 2:{
                dialog.dismiss();
                break;
            }
            case 3:{
                dialog.dismiss();
                break;
            }
            default:{
                dialog.dismiss();
                break;
            }

        }
    }
}
