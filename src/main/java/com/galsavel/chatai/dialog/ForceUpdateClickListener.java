/*
 * Click listener for the two ForceUpdateDialog buttons: type 0 calls updateApp, and every other
 * value calls exitActivity, each given the dialog and the clicked view.
 */
package com.galsavel.chatai.dialog;

import android.view.View;

public final class ForceUpdateClickListener implements View.OnClickListener {
    public final int type;
    public final ForceUpdateDialog dialog;

    public ForceUpdateClickListener(ForceUpdateDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:{
                ForceUpdateDialog.updateApp(dialog, view);
                break;
            }
            default:{
                ForceUpdateDialog.exitActivity(dialog, view);
                break;
            }
        }
    }
}
