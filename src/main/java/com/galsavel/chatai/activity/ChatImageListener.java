/*
 * One object is both the image picker's selection callback and the image list's delete callback
 * for a ChatActivity. It hands each event's arguments unchanged to the matching static handler.
 */
package com.galsavel.chatai.activity;

import android.net.Uri;

import com.galsavel.chatai.adapter.OnDeleteImageListener;
import com.galsavel.chatai.utils.SelectImage;

import java.io.File;

public final class ChatImageListener implements SelectImage.OnImageSelectedListener, OnDeleteImageListener {
    public final ChatActivity activity;

    public ChatImageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onImageSelected(Uri imageUri, boolean isCamera, File imageFile) {
        // Uri, camera flag and file go through in the order received, and none is checked here.
        ChatActivity.handleActivityResultImage$lambda$34(this.activity, imageUri, isCamera, imageFile);
    }

    @Override
    public void onDeleteImage(String imageName, int position) {
        ChatActivity.handleActivityResultImage$lambda$36(this.activity, imageName, position);
    }
}
