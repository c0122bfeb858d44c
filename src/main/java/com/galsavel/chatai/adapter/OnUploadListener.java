package com.galsavel.chatai.adapter;

/** Upload slots: an empty slot asks for a file, a filled one can be cleared. */
public interface OnUploadListener {
    void onAddFile(int position);

    void onDeleteFile(String item, int position);
}
