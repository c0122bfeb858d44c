package com.galsavel.chatai.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mode 0 copies the message text, any other mode the text under an image. Whatever ChatHelper
 * returns decides whether the long click is consumed.
 */
public final class ChatLongClickListener implements View.OnLongClickListener {
    public final AppCompatActivity activity;
    public final int mode;
    public final String text;

    public ChatLongClickListener(AppCompatActivity appCompatActivity, String str, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
        this.text = str;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return ChatHelper.copyMessageOnLongClick(this.activity, this.text, view);
            default:
                return ChatHelper.copyMessageFromImage(this.activity, this.text, view);
        }
    }
}
