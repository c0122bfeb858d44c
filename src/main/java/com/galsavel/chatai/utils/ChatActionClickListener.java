/*
 * Binds an activity and a message string to a chat view, so the ChatHelper action runs with them
 * when the view is tapped. The mode is fixed at construction, so each listener always performs the
 * same one of its two actions.
 */
package com.galsavel.chatai.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mode 0 previews the message's image and any other value plays its video, passing the clicked
 * view.
 */
public final class ChatActionClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int mode;
    public final String text;

    public ChatActionClickListener(AppCompatActivity appCompatActivity, String str, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChatHelper.showImagePreview(this.activity, this.text, view);
                return;
            default:
                ChatHelper.playVideoFromMessage(this.activity, this.text, view);
                return;
        }
    }
}
