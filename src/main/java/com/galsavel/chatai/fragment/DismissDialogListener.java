/*
 * Click listener for a dialog's cancel view that hands the dialog and the clicked view to
 * ChatHelper.dismissDialog; the kind value is stored but not read here.
 */
package com.galsavel.chatai.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galsavel.chatai.utils.ChatHelper;

/** Cancel button of a confirm dialog: closes the dialog. */
public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissDialogListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChatHelper.dismissDialog(dialog, view);
    }
}
