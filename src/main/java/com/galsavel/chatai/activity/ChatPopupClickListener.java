/*
 * Click listener for a PopupWindow's choices: it passes both the window and the clicked view to
 * ChatActivity's selectVideoType or selectImageType.
 */
package com.galsavel.chatai.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class ChatPopupClickListener implements View.OnClickListener {
    // Which click handler of the activity this listener runs.
    public final int selector;
    public final ChatActivity activity;
    public final PopupWindow popupWindow;

    public ChatPopupClickListener(ChatActivity chatActivity, PopupWindow window, int i) {
        this.selector = i;
        this.activity = chatActivity;
        this.popupWindow = window;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls selectVideoType, and every other selector calls selectImageType. Both get the
        // same stored popupWindow.
        switch (this.selector) {
            case 0:
                this.activity.selectVideoType(this.popupWindow, view);
                return;
            default:
                this.activity.selectImageType(this.popupWindow, view);
                return;
        }
    }
}
