package com.galsavel.chatai.adapter;

/** The delete button of a picked image was tapped. */
public interface OnDeleteImageListener {
    void onDeleteImage(String imageUri, int position);
}
