/*
 * Click listener for the two DialogNetwork buttons: type 0 calls dismissAndReopenLater, and every
 * other value calls dismissOnClick, each given the dialog and the clicked view.
 */
package com.galsavel.chatai.dialog;

import android.view.View;

public final class NetworkClickListener implements View.OnClickListener {

    public final int type;
    public final DialogNetwork network;

    public NetworkClickListener(DialogNetwork network, int type) {
        this.type = type;
        this.network = network;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:{
                DialogNetwork.dismissAndReopenLater(network, view);
                break;
            }
            default:{
                DialogNetwork.dismissOnClick(network, view);
                break;
            }

        }
    }
}
