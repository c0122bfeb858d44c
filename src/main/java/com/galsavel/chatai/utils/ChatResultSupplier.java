package com.galsavel.chatai.utils;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

/**
 * Defers a ChatHelper call until invoked. Mode 0 downloads the image, any other mode the video,
 * each behind its permission check, and their result is returned unchanged.
 */
public final class ChatResultSupplier implements Function0 {
    public final AppCompatActivity activity;
    public final int mode;
    public final String text;

    public ChatResultSupplier(AppCompatActivity appCompatActivity, String str, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ChatHelper.downloadImageWithPermission(this.activity, this.text);
            default:
                return ChatHelper.downloadVideoWithPermission(this.activity, this.text);
        }
    }
}
