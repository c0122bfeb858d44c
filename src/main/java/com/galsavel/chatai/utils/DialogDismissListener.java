/*
 * Dialog button listener whose only state is its mode. 0 dismisses the image explanation dialog, 1
 * goes to the image selection cancel handler, and any other value dismisses the video explanation
 * dialog; each receives the dialog and the button index.
 */
package com.galsavel.chatai.utils;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ImageDownloadHelper.dismissImageExplanationDialog(dialogInterface, i);
                return;
            case 1:
                SelectImage.onSelectDialogCancel(dialogInterface, i);
                return;
            default:
                VideoDownloadHelper.dismissExplanationDialog(dialogInterface, i);
                return;
        }
    }
}
