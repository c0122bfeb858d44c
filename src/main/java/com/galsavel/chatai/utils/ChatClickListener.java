package com.galsavel.chatai.utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mode 0 shares the message, 1 copies it, and any other value reports it. Both the stored
 * TextView and the clicked view are passed on.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int mode;
    public final String text;
    public final TextView view;

    public ChatClickListener(String str, TextView textView, AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.text = str;
        this.view = textView;
        this.activity = appCompatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChatHelper.shareMessageOnClick(this.text, this.view, this.activity, view);
                return;
            case 1:
                ChatHelper.copyMessageOnClick(this.text, this.view, this.activity, view);
                return;
            default:
                ChatHelper.reportMessageOnClick(this.text, this.view, this.activity, view);
                return;
        }
    }
}
