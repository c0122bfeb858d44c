package com.galsavel.chatai.adapter;

import com.galsavel.chatai.model.CharacterModel;

/** A character was tapped in a character list. */
public interface OnItemClickCharacterListener {
    void onItemClick(CharacterModel character, int position);
}
