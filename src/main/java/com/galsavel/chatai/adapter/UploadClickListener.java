/*
 * Forwards a click from an UploadAdapter image row to one of two static handlers on
 * ImageViewHolder, passing the same holder and adapter. Mode 0 goes to onItemClick, and any other
 * mode goes to onActionClick. This lets a single listener class serve both the row and its action
 * control.
 */
package com.galsavel.chatai.adapter;

import android.view.View;

public final class UploadClickListener implements View.OnClickListener {
    public final int mode;
    public final UploadAdapter adapter;
    public final UploadAdapter.ImageViewHolder holder;

    public UploadClickListener(UploadAdapter.ImageViewHolder imageViewHolder, UploadAdapter uploadAdapter, int mode) {
        this.mode = mode;
        this.holder = imageViewHolder;
        this.adapter = uploadAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UploadAdapter.ImageViewHolder.onItemClick(this.holder, this.adapter, view);
                return;
            default:
                UploadAdapter.ImageViewHolder.onActionClick(this.holder, this.adapter, view);
                return;
        }
    }
}
