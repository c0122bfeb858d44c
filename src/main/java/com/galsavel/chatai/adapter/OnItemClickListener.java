package com.galsavel.chatai.adapter;

import com.galsavel.chatai.model.ImageGeneratorItem;

/** An image or video style was tapped in one of the image-generator lists. */
public interface OnItemClickListener {
    void onItemClick(ImageGeneratorItem imageGenerator, int position);
}
