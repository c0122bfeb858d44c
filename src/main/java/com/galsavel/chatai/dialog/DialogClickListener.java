package com.galsavel.chatai.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * One click listener shared by several dialogs. Type 0 to 3 picks the dialog handler, and any
 * other value goes to RewardDialogUnlockCharacter.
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
                DialogConfirmChange.Companion companion = (DialogConfirmChange.Companion) null;
                companion.handleDialogClick(dialog, view);
                break;
            }
            case 1:{
            DialogDownload.Companion companion = (DialogDownload.Companion) null;
            companion.handleDialogClick(dialog, view);
            break;
            }
            case 2:{
                DialogPreviewImage.Companion companion = (DialogPreviewImage.Companion) null;
                companion.handleDialogClick(dialog, view);
                break;
            }
            case 3:{
                DialogRewardLimit.Companion companion = (DialogRewardLimit.Companion) null;
                companion.handleDialogClick(dialog, view);
                break;
            }
            default:{
                RewardDialogUnlockCharacter.Companion companion = (RewardDialogUnlockCharacter.Companion) null;
                companion.handleDialogClick(dialog, view);
                break;
            }

        }
    }
}
